/*
 * Keeps the day wheel consistent with the selected year by asking the popup to recompute its days
 * whenever the year wheel's index actually moves.
 */
package com.valdenix.hcesdk.yearpicker;

import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;
import com.valdenix.hcesdk.gift.DatePickerPopup;

/**
 * Year wheel of the gift history date picker: another year changes the number of days, so the
 * day wheel is rebuilt.
 */
public final class YearWheelChangedListener implements OnWheelChangedListener {
    public final DatePickerPopup popup;

    public YearWheelChangedListener(DatePickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onWheelChanged(WheelView view, int oldIndex, int newIndex) {
        // A change event that keeps the same index leaves the day wheel as it is.
        if (oldIndex != newIndex) {
            popup.updateDays();
        }
    }
}
