/*
 * Plain option holder with public mutable fields and no setters. Only buildType is fixed at
 * construction; every other option keeps the default below until a caller changes it.
 */
package com.valdenix.hcesdk.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import com.valdenix.hcesdk.listener.OnTimeSelectListener;

/**
 * Options of a TimePickerView. type says which of year, month, day, hour, minute and second get
 * a wheel; decorView, the view the picker is added to, is the activity's window when left null.
 */
public class TimePickerBuilder {
    public final int buildType;
    /**
     * context and timeSelectListener start null, and the builder does not check them.
     */
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /**
     * Default: year, month and day are on; hour, minute and second are off.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText = "Cancel";
    public String submitText = "OK";
    public boolean cyclic;
    public int itemVisibleCount = 5;
    public int submitColor = Color.BLACK;
    public int titleColor = Color.BLACK;
    public boolean centerLabel;
    public int cancelColor = Color.BLACK;
    public int textColorCenter = Color.BLACK;
    public int bgColor = Color.WHITE;
    public boolean dividerEnabled;
    public int gravity = Gravity.CENTER;
    public float itemsSpace = 1.6f;
    /**
     * All six labels start null.
     */
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
    public ViewGroup decorView;

    public TimePickerBuilder(int buildType) {
        this.buildType = buildType;
    }
}
