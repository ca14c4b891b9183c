/*
 * Fills yearItems with twenty consecutive years from the current calendar year when constructed.
 * In onCreate it shows the date-wheel layout as a full-width sheet at the bottom of the screen.
 * The month and year wheels take monthItems and yearItems, and the layout's day wheel is hidden.
 * Cancel dismisses through DismissClickListener, and Confirm is handled by
 * CardExpiryConfirmListener, which is given this dialog.
 */
package my.gov.norlenix.paybills.topup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cncoderx.wheelview.WheelView;
import com.valdenix.hcesdk.bankcard.DismissClickListener;

import java.util.Calendar;

import my.gov.norlenix.paybills.R;

/**
 * Bottom picker for a card's expiry: a month wheel and a year wheel from this year on; confirm
 * hands "MM/YY" to onDateSelectedListener.
 */
public class DateWheelDialog extends Dialog {

    public WheelView monthWheel;
    public WheelView yearWheel;
    /**
     * Two-digit, zero-padded months, so the month part of the result always has two characters.
     */
    public String[] monthItems = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Twenty entries: if the current year is Y, they run from Y to Y+19, so past years cannot be
     * picked.
     */
    public String[] yearItems = new String[20];
    public OnDateSelectedListener onDateSelectedListener;

    public DateWheelDialog(Context context) {
        super(context, R.style.transparentDialog);
        // The year is read when the dialog is built, not each time it is shown.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < yearItems.length; i++) {
            yearItems[i] = String.valueOf(year + i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wheel_date);
        Window window = getWindow();
        // getWindow can be null; then the sheet keeps the theme's default size and position.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        // Expiry dates have no day.
        findViewById(R.id.dayWheel).setVisibility(View.GONE);
        monthWheel = findViewById(R.id.monthWheel);
        yearWheel = findViewById(R.id.yearWheel);
        monthWheel.setEntries(monthItems);
        yearWheel.setEntries(yearItems);
        findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.tv_confirm).setOnClickListener(new CardExpiryConfirmListener(this));
    }

    public interface OnDateSelectedListener {
        void onSelected(String date);
    }
}
