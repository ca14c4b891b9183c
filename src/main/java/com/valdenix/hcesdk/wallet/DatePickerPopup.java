/*
 * Full-screen popup with month, day and year wheels for picking a date, seeded from an optional
 * text field. The constructor reads the field's text or the current date, splits it on "-" into
 * year, month and day, and positions each wheel on those parts. Years run from the current year
 * down to startYear. updateDays rebuilds the day wheel for the selected year and month, so the
 * year and month wheels must be set first. The cancel and confirm buttons and the wheel change
 * listeners are wired in the constructor.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cncoderx.wheelview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.date.DateUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.valdenix.hcesdk.callback.ForwardingCallback;
import com.valdenix.hcesdk.date.DateFormatUtils;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.listeners4.ActionDialogClickListener;
import com.valdenix.hcesdk.listeners4.DatePickerClickListener;
import kotlin.text.StringsKt;
import com.valdenix.hcesdk.wheel.YearWheelListener;

public final class DatePickerPopup extends PopupWindow {
    public static final int DEFAULT_INDEX = 0;
    @Nullable
    public EditText inputField;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView yearWheel;
    /**
     * Oldest year offered; the year list always ends here.
     */
    public int startYear = 2018;
    /**
     * Set to the current year in the constructor and shown at index 0 of the year wheel.
     */
    public int selectedYear;
    @NotNull
    public String selectedDate;
    @NotNull
    public String[] years = new String[0];
    @NotNull
    public String[] days = new String[0];

    @NotNull
    public final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    public DatePickerPopup(@NotNull Context context, @Nullable EditText inputEditView) {
        Editable text = inputEditView == null ? null : inputEditView.getText();
        // A null field gives an empty string, so the current date is used below.
        String date = text == null ? "" : text.toString();
        this.selectedDate = TextUtils.isEmpty(date) ? DateUtils.INSTANCE.getCurDateStr() : date;
        setOutsideTouchable(false);
        this.inputField = inputEditView;
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        setClippingEnabled(false);
        // -1 is MATCH_PARENT for both sizes, so the popup covers the whole window; clipping is
        // off, so it may extend past the screen bounds.
        setWidth(-1);
        setHeight(-1);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_wheel_date, (ViewGroup) null, false));
        View findViewById = getContentView().findViewById(R.id.dayWheel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "contentView.findViewById(R.id.dayWheel)");
        this.dayWheel = (WheelView) findViewById;
        View findViewById2 = getContentView().findViewById(R.id.monthWheel);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "contentView.findViewById(R.id.monthWheel)");
        this.monthWheel = (WheelView) findViewById2;
        View findViewById3 = getContentView().findViewById(R.id.yearWheel);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "contentView.findViewById(R.id.yearWheel)");
        this.yearWheel = (WheelView) findViewById3;
        ((TextView) getContentView().findViewById(R.id.tv_cancel)).setOnClickListener(new ActionDialogClickListener(this, 4));
        ((TextView) getContentView().findViewById(R.id.tv_confirm)).setOnClickListener(new DatePickerClickListener(this, 2));
        WheelView wheelView = this.yearWheel;
        if (wheelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
            throw null;
        }
        wheelView.setOnWheelChangedListener(new YearWheelListener(this));
        WheelView wheelView2 = this.monthWheel;
        if (wheelView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
            throw null;
        }
        wheelView2.setOnWheelChangedListener(new ForwardingCallback(this));
        WheelView wheelView3 = this.monthWheel;
        if (wheelView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
            throw null;
        }
        wheelView3.setEntries(Arrays.copyOf(this.months, this.months.length));
        String year = DateFormatUtils.format(new Date(), "yyyy");
        Intrinsics.checkNotNullExpressionValue(year, "format(Date(), \"yyyy\")");
        this.selectedYear = Integer.parseInt(year);
        // E.g. with the current year six after startYear, yearCount is 7 and the list runs from
        // the current year down to startYear.
        int yearCount = (this.selectedYear - this.startYear) + 1;
        this.years = new String[yearCount];
        // Newest year first
        for (int index = 0; index < yearCount; index++) {
            this.years[index] = String.valueOf(this.selectedYear - index);
        }
        WheelView wheelView4 = this.yearWheel;
        if (wheelView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
            throw null;
        }
        wheelView4.setEntries(Arrays.copyOf(this.years, this.years.length));
        List parts = StringsKt.split(this.selectedDate, new String[]{"-"}, false, 0);
        WheelView wheelView5 = this.yearWheel;
        if (wheelView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
            throw null;
        }
        // The year index is the distance back from the current year, so a date two years back
        // selects index 2.
        wheelView5.setCurrentIndex(this.selectedYear - Integer.parseInt((String) parts.get(0)));
        WheelView wheelView6 = this.monthWheel;
        if (wheelView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
            throw null;
        }
        // Months are 1-based in the text and 0-based in the wheel, so "03" selects March at index
        // 2.
        wheelView6.setCurrentIndex(Integer.parseInt((String) parts.get(1)) - 1);
        // Day entries must exist before the day index is set, and updateDays reads the year and
        // month wheels, which are positioned just above.
        updateDays();
        WheelView wheelView7 = this.dayWheel;
        if (wheelView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
            throw null;
        }
        // Day "15" selects index 14.
        wheelView7.setCurrentIndex(Integer.parseInt((String) parts.get(2)) - 1);
    }

    /**
     * Two-digit form for single-digit values, e.g. 7 becomes "07" while 12 stays "12".
     */
    public final String padZero(int i) {
        if (i < 10) {
            return Intrinsics.stringPlus("0", Integer.valueOf(i));
        }
        return String.valueOf(i);
    }

    /**
     * Rebuilds the day wheel to match the selected year and month, reading the year from the
     * wheel's displayed text.
     */
    public final void updateDays() {
        WheelView wheelView = this.yearWheel;
        if (wheelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
            throw null;
        }
        int parseInt = Integer.parseInt(wheelView.getCurrentItem().toString());
        WheelView wheelView2 = this.monthWheel;
        if (wheelView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
            throw null;
        }
        int currentIndex = wheelView2.getCurrentIndex();
        // Roll back from the 1st to get the last day of the selected month
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month wheel index is
        // already 0-based like Calendar.MONTH.
        instance.set(1, parseInt);
        instance.set(2, currentIndex);
        // Setting the day to 1 before the roll keeps a current day such as the 31st from spilling
        // into the next month once the month field changes.
        instance.set(5, 1);
        instance.roll(5, -1);
        // E.g. February in a leap year gives 29, so the wheel shows "1" to "29".
        this.days = new String[instance.get(5)];
        int length = this.days.length;
        for (int index = 0; index < length; index++) {
            this.days[index] = String.valueOf(index + 1);
        }
        WheelView wheelView3 = this.dayWheel;
        if (wheelView3 != null) {
            wheelView3.setEntries(Arrays.copyOf(this.days, this.days.length));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
            throw null;
        }
    }
}
