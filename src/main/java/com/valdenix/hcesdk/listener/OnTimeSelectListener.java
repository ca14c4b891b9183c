/*
 * Callback interface with a single method, so it can be supplied as a lambda.
 */
package com.valdenix.hcesdk.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the time picked in a TimePickerView when the user confirms; v is the confirm button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
