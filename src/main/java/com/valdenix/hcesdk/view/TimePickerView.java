/*
 * prepare builds everything once: a dimmed full-window root, and a bottom panel holding a button
 * bar and a row of wheels indexed like FIELDS. The wheels array is the state prepare and
 * selectedTime share. prepare fills the slots whose type flag is true, and selectedTime reads them
 * back, skipping null slots. dismiss removes the root from builder.decorView only while showing is
 * true.
 */
package com.valdenix.hcesdk.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cncoderx.wheelview.WheelView;
import com.valdenix.hcesdk.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date and time picker shown at the bottom of the window: one wheel for each field the builder's
 * type enables, with cancel and submit buttons. The caller adds rootView to builder.decorView once
 * prepare has run; submit hands the picked time to builder.timeSelectListener. Years run from 1900
 * to 2100 and the current time is selected at first.
 */
public class TimePickerView {
    public static final int START_YEAR = 1900;
    public static final int END_YEAR = 2100;
    /**
     * Calendar fields in wheel order. The same index is used into builder.type, wheels and this
     * array, so index 1 is MONTH, which Calendar counts from 0.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public final TimePickerBuilder builder;
    public boolean showing;
    public FrameLayout rootView;
    public LinearLayout contentContainer;
    public Animation inAnim;
    /**
     * Slots stay null for fields the builder's type leaves off, and selectedTime keeps the current
     * time's value for those fields.
     */
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Builds the views; call before showing. */
    public void prepare() {
        Context context = builder.context;
        // Without a decorView the context must be an Activity, otherwise this cast throws.
        if (builder.decorView == null) {
            builder.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Semi-transparent black behind the panel. A click on this dimmed area dismisses through
        // the listener set below.
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setFocusable(true);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(builder.bgColor);
        // Being clickable, the panel consumes its own touches, so taps on it do not reach
        // rootView's dismiss listener.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = button(context, builder.submitText, builder.submitColor);
        // The listener gets the time before dismiss runs, and the clicked submit view as its
        // second argument.
        submit.setOnClickListener(v -> {
            if (builder.timeSelectListener != null) {
                builder.timeSelectListener.onTimeSelect(selectedTime().getTime(), v);
            }
            dismiss();
        });
        // Width 0 with weight 1 gives each button half the bar. -2 is WRAP_CONTENT.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, -2, 1));
        submit.setGravity(Gravity.END);
        contentContainer.addView(bar);

        LinearLayout wheelRow = new LinearLayout(context);
        Calendar now = Calendar.getInstance();
        // Allows 40 dp per visible item and halves the total. For density 2 and itemVisibleCount
        // 5: (int) 80 * 5 / 2 = 200 pixels.
        int rowHeight = (int) (40 * context.getResources().getDisplayMetrics().density) * builder.itemVisibleCount / 2;
        for (int i = 0; i < 6; i++) {
            // A null or short type array leaves the remaining fields without a wheel.
            if (builder.type != null && i < builder.type.length && builder.type[i]) {
                WheelView wheel = new WheelView(context);
                // Ranges: years 1900..2100, months 0..11 shown as 1..12, days 1..31 whatever the
                // month, hours 0..23, and minutes and seconds 0..59.
                int first = i == 0 ? START_YEAR : i == 2 ? 1 : 0;
                int last = i == 0 ? END_YEAR : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59;
                CharSequence[] entries = new CharSequence[last - first + 1];
                for (int n = first; n <= last; n++) {
                    entries[n - first] = String.valueOf(i == 1 ? n + 1 : n);
                }
                wheel.setEntries(entries);
                // Index is the current value minus the first entry. For March, MONTH is 2 and
                // selects the entry "3".
                wheel.setCurrentIndex(now.get(FIELDS[i]) - first);
                wheels[i] = wheel;
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, rowHeight, 1));
            }
        }
        contentContainer.addView(wheelRow);
        // Slides the panel up from one of its own heights below to its resting place in 250 ms.
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(250);
    }

    /** The picked fields; a day past the month's end moves to its last day. */
    public Calendar selectedTime() {
        Calendar time = Calendar.getInstance();
        // Today's day is kept aside because DAY_OF_MONTH is set to 1 while year and month change.
        // This way a short month never rolls the date into the next month.
        int day = time.get(Calendar.DAY_OF_MONTH);
        time.set(Calendar.MILLISECOND, 0);
        time.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                // Wheel text is parsed back to a number. The month label is one higher than
                // Calendar.MONTH, hence the minus 1.
                int value = Integer.parseInt(wheels[i].getCurrentItem().toString()) - (i == 1 ? 1 : 0);
                if (i == 2) {
                    day = value;
                } else {
                    time.set(FIELDS[i], value);
                }
            }
        }
        // Example: picking day 31 in February 2023 gives min(31, 28), so 28 February.
        time.set(Calendar.DAY_OF_MONTH, Math.min(day, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return time;
    }

    public void dismiss() {
        if (showing) {
            // The root must have been added to this same decorView, the one prepare resolved.
            builder.decorView.removeView(rootView);
            showing = false;
        }
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }
}
