/*
 * Shows a full-screen popup with year, month and day wheels for picking a date, preset from a
 * slash-separated string. The constructor inflates the layout and attaches click and wheel-change
 * listeners, each given this popup. It fills in the month names and a newest-first year list, then
 * reads mSelectDate. Three parts switch to day mode with the day wheel shown; any other count is
 * read as month and year with the day wheel hidden. updateDays rebuilds the day wheel from the
 * selected year and month, so it must run after those two wheels are positioned.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cncoderx.wheelview.WheelView;
import com.valdenix.hcesdk.click.DismissDialogListener;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.date.DateFormatUtils;
import kotlin.text.StringsKt;
import com.valdenix.hcesdk.listeners2.ScreenClickListener;
import com.valdenix.hcesdk.listeners4.DateWheelClickListener;
import com.valdenix.hcesdk.monthpicker.MonthWheelChangedListener;
import com.valdenix.hcesdk.yearpicker.YearWheelChangedListener;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.gov.norlenix.paybills.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DatePickerPopup extends PopupWindow {
    public static final int defaultIndex = 0;

    /**
     * mSelectDate is expected as day/month/year or month/year with numeric parts and a one-based
     * month. The year must lie between minYear and the current year so that its index lands inside
     * the year list.
     */
    public DatePickerPopup(@NotNull Context context, @NotNull String selectDate) {
        Intrinsics.checkNotNullParameter(selectDate, "selectDate");
        this.mContext = context;
        this.mSelectDate = selectDate;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(false);
        // With clipping off, the popup may extend beyond the screen bounds.
        setClippingEnabled(false);
        // MATCH_PARENT both ways, so the popup covers the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_gift_date_picker, null,
                false);
        setContentView(contentView);
        View findViewById = getContentView().findViewById(R.id.dayWheel);
        Intrinsics.checkNotNullExpressionValue(findViewById, "contentView.findViewById(R.id.dayWheel)");
        this.dayWheel = (WheelView) findViewById;
        View findViewById2 = getContentView().findViewById(R.id.monthWheel);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "contentView.findViewById(R.id.monthWheel)");
        this.monthWheel = (WheelView) findViewById2;
        View findViewById3 = getContentView().findViewById(R.id.yearWheel);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "contentView.findViewById(R.id.yearWheel)");
        this.yearWheel = (WheelView) findViewById3;
        View findViewById4 = getContentView().findViewById(R.id.byTypeTv);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "contentView.findViewById<TextView>(R.id.byTypeTv)");
        this.mByTypeTv = (TextView) findViewById4;
        // The back area, cancel and confirm each get a listener object constructed with this
        // popup.
        findViewById = getContentView().findViewById(R.id.backLl);
        ((LinearLayout) findViewById).setOnClickListener(new ScreenClickListener(this, 1));
        View findViewById5 = getContentView().findViewById(R.id.cancelTv);
        ((TextView) findViewById5).setOnClickListener(new DismissDialogListener(this, 2));
        View findViewById6 = getContentView().findViewById(R.id.tvConfirm);
        ((TextView) findViewById6).setOnClickListener(new DateWheelClickListener(this, 1));
        WheelView wheelView = this.yearWheel;
        if (wheelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
            throw null;
        }
        // The year and month wheels report changes to listeners that hold this popup.
        wheelView.setOnWheelChangedListener(new YearWheelChangedListener(this));
        WheelView wheelView2 = this.monthWheel;
        if (wheelView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
            throw null;
        }
        wheelView2.setOnWheelChangedListener(new MonthWheelChangedListener(this));
        WheelView wheelView3 = this.monthWheel;
        if (wheelView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
            throw null;
        }
        String[] months = mMonths;
        // The month wheel always holds the twelve names in calendar order, so a month's index is
        // its number minus one.
        wheelView3.setEntries(Arrays.copyOf(months, months.length));
        String year = DateFormatUtils.format(new Date(), "yyyy");
        Intrinsics.checkNotNullExpressionValue(year, "format(Date(), \"yyyy\")");
        // currentYear comes from the device clock at construction and fixes the newest end of the
        // year list.
        currentYear = Integer.parseInt(year);
        // There is one entry per year from currentYear back to minYear inclusive. With currentYear
        // 2024 and minYear 2021 the list is 2024, 2023, 2022, 2021, so a year's index is
        // currentYear minus that year.
        String[] years = new String[((currentYear - minYear) + 1)];
        this.mYears = years;
        int length = years.length;
        for (int i = 0; i < length; i++) {
            this.mYears[i] = String.valueOf(currentYear - i);
        }
        WheelView wheelView4 = this.yearWheel;
        if (wheelView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
            throw null;
        }
        wheelView4.setEntries(Arrays.copyOf(years, years.length));
        // Splitting on "/" decides the mode: "15/03/2023" gives three parts and "03/2023" gives
        // two.
        List<String> strs = StringsKt.split(mSelectDate, new String[]{"/"}, false, 0);
        if (strs.size() == 3) {
            byDay = true;
            WheelView wheelView5 = this.dayWheel;
            if (wheelView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
                throw null;
            }
            wheelView5.setVisibility(View.VISIBLE);
            getByTypeView().setText("By Day");
            WheelView wheelView6 = this.yearWheel;
            if (wheelView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
                throw null;
            }
            // For "15/03/2023" with currentYear 2024 this gives year index 1 and month index 2,
            // then day index 14 once the day list is rebuilt.
            wheelView6.setCurrentIndex(currentYear - Integer.parseInt(strs.get(2)));
            WheelView wheelView7 = this.monthWheel;
            if (wheelView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
                throw null;
            }
            wheelView7.setCurrentIndex(Integer.parseInt(strs.get(1)) - 1);
            // This must run after year and month are set and before the day index, because it
            // replaces the day entries that the day index refers to.
            updateDays();
            WheelView wheelView8 = this.dayWheel;
            if (wheelView8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
                throw null;
            }
            wheelView8.setCurrentIndex(Integer.parseInt(strs.get(0)) - 1);
        } else {
            byDay = false;
            WheelView wheelView9 = this.dayWheel;
            if (wheelView9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
                throw null;
            }
            wheelView9.setVisibility(View.GONE);
            getByTypeView().setText("By Month");
            WheelView wheelView10 = this.yearWheel;
            if (wheelView10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
                throw null;
            }
            // Two-part strings are read month first, then year. A string without "/" has one part,
            // so strs.get(1) throws IndexOutOfBoundsException.
            wheelView10.setCurrentIndex(currentYear - Integer.parseInt(strs.get(1)));
            WheelView wheelView11 = this.monthWheel;
            if (wheelView11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
                throw null;
            }
            wheelView11.setCurrentIndex(Integer.parseInt(strs.get(0)) - 1);
        }
    }

    /**
     * Zero-pads values below ten: 7 becomes "07" and 12 stays "12".
     */
    public final String formatTwoDigits(int value) {
        return value < 10 ? Intrinsics.stringPlus("0", Integer.valueOf(value)) : String.valueOf(value);
    }

    /**
     * Throws UninitializedPropertyAccessException if the label has not been assigned yet.
     */
    @NotNull
    public final TextView getByTypeView() {
        TextView textView = this.mByTypeTv;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mByTypeTv");
        throw null;
    }

    public final void updateDays() {
        WheelView wheelView = this.yearWheel;
        if (wheelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
            throw null;
        }
        // The year is parsed from the wheel's current item text rather than its index, so it reads
        // back the value stored in mYears.
        int year = Integer.parseInt(wheelView.getCurrentItem().toString());
        WheelView wheelView2 = this.monthWheel;
        if (wheelView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
            throw null;
        }
        int currentIndex = wheelView2.getCurrentIndex();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, currentIndex);
        // Setting day 1 before computing keeps a current date such as the 31st from spilling into
        // the next month when the target month is shorter, for example April.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // roll changes the day without carrying into the month, so rolling day 1 back by one wraps
        // to the last day. For February 2024 it lands on 29, which gives 29 entries.
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        this.mDays = new String[calendar.get(Calendar.DAY_OF_MONTH)];
        int length = this.mDays.length;
        for (int i = 0; i < length; i++) {
            // Day labels are one-based and unpadded, running from "1" to the month's length.
            this.mDays[i] = String.valueOf(i + 1);
        }
        WheelView wheelView3 = this.dayWheel;
        if (wheelView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
            throw null;
        }
        String[] days = mDays;
        wheelView3.setEntries(Arrays.copyOf(days, days.length));
    }

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Set once in the constructor; every year index is measured back from it.
     */
    public int currentYear;

    @NotNull
    public String mSelectDate;

    @Nullable
    public Context mContext;

    public WheelView dayWheel;

    /**
     * True when the preset string had three parts and the day wheel is shown.
     */
    public boolean byDay;

    public TextView mByTypeTv;

    public WheelView monthWheel;

    public WheelView yearWheel;

    @NotNull
    public final String[] mMonths = {"January", "February", "March", "April",
                                      "May", "June", "July", "August", "September",
                                      "October", "November", "December"};

    /**
     * The oldest year offered; the year list runs from currentYear down to this value.
     */
    public int minYear = 2021;

    @NotNull
    public String[] mYears = new String[0];

    /**
     * Replaced on every updateDays call with one entry per day of the selected month.
     */
    @NotNull
    public String[] mDays = new String[0];
}
