package com.valdenix.hcesdk.monthpicker;

import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;
import com.valdenix.hcesdk.gift.DatePickerPopup;

/**
 * Month wheel of the gift history date picker: another month changes the number of days, so the
 * day wheel is rebuilt.
 */
public final class MonthWheelChangedListener implements OnWheelChangedListener {
    public final DatePickerPopup popup;

    public MonthWheelChangedListener(DatePickerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onWheelChanged(WheelView view, int oldIndex, int newIndex) {
        if (oldIndex != newIndex) {
            popup.updateDays();
        }
    }
}
