/*
 * Turns a confirm tap on the date wheel dialog into expiry text: it closes the dialog, then, only
 * if a selection listener is set, builds month/year text from both wheels' positions.
 */
package my.gov.norlenix.paybills.topup;

import android.view.View;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.util.Locale;

public class CardExpiryConfirmListener implements View.OnClickListener {

    public final DateWheelDialog dialog;

    public CardExpiryConfirmListener(DateWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.onDateSelectedListener != null) {
            int curMonthIndex = dialog.monthWheel.getCurrentIndex();
            String month = String.format(Locale.ENGLISH, "%02d", curMonthIndex + 1);
            int curYearIndex = dialog.yearWheel.getCurrentIndex();
            // The month index is zero-based, so index 2 gives "03"; the year item loses its first
            // two characters, so "2027" gives "03/27".
            String year = StringUtils.newBuilder(month, "/").append(dialog.yearItems[curYearIndex].substring(2)).toString();
            dialog.onDateSelectedListener.onSelected(year);
        }
    }
}
