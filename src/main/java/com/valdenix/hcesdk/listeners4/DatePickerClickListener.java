/*
 * Routes clicks by type code to three targets. Type 0 forwards to
 * ReceiveCouponActivity.onClickToViewClick, and type 1 dismisses a CategoryPopupWindow. Any other
 * type confirms a DatePickerPopup: it writes the wheels' selection into the popup's input field as
 * year-month-day text, then dismisses the popup.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;
import android.widget.EditText;

import com.cncoderx.wheelview.WheelView;
import com.lorvatia.xmarketing.activity.ReceiveCouponActivity;
import com.valdenix.hcesdk.gift.CategoryPopupWindow;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.wallet.DatePickerPopup;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DatePickerClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ReceiveCouponActivity.onClickToViewClick((ReceiveCouponActivity) this.target, view);
                return;
            case 1:
            CategoryPopupWindow categoryPopup = (CategoryPopupWindow) this.target;
            Intrinsics.checkNotNullParameter(categoryPopup, "this$0");
            categoryPopup.dismiss();
            return;
            default:
            DatePickerPopup datePicker = (DatePickerPopup) this.target;
            Intrinsics.checkNotNullParameter(datePicker, "this$0");
            EditText editText = datePicker.inputField;
            // If there is no input field, the date is not written, but the popup still closes.
            if (editText != null) {
                StringBuilder sb = new StringBuilder();
                WheelView yearWheel = datePicker.yearWheel;
                // Each wheel is a late-initialized property. Reading one before setup throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (yearWheel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("yearWheel");
                    throw null;
                }
                sb.append(yearWheel.getCurrentItem());
                sb.append('-');
                WheelView monthWheel = datePicker.monthWheel;
                if (monthWheel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("monthWheel");
                    throw null;
                }
                // Month indexes start at 0, so one is added before padZero formats the value;
                // index 2 becomes month 3.
                sb.append(datePicker.padZero(monthWheel.getCurrentIndex() + 1));
                sb.append('-');
                WheelView dayWheel = datePicker.dayWheel;
                if (dayWheel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dayWheel");
                    throw null;
                }
                // The day item is parsed from its string form, so an item that is not an integer
                // would throw NumberFormatException before the field is set.
                sb.append(datePicker.padZero(Integer.parseInt(dayWheel.getCurrentItem().toString())));
                editText.setText(sb.toString());
            }
            datePicker.dismiss();
            return;
        }
    }
}
