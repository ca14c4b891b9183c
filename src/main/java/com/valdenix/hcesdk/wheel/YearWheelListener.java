/*
 * One instance serves only the screen it was built with. Each callback casts activity to that
 * screen's type, so registering it on another screen's widget throws ClassCastException. The wheel
 * callback refreshes the popup's days, and the switch callback updates the activity and saves the
 * choice.
 */
package com.valdenix.hcesdk.wheel;

import android.content.Context;

import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.WheelView;
import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.dialogs.ConfirmDialog;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.DatePickerPopup;

import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;

/**
 * Listener shared by three screens; activity is the one it serves: a DatePickerPopup for its year
 * wheel, an NfcPaySettingActivity for the offline-pay switch, or a ShowTopUpActivity for the terms
 * link of its dialog (TermsClickListener reads activity).
 */
public final class YearWheelListener
        implements OnWheelChangedListener, SwitchButton.OnCheckedChangeListener, ConfirmDialog.TermsListener {
    public final Object activity;

    public YearWheelListener(Object activity) {
        this.activity = activity;
    }

    /** A new year changes the number of days of the selected month. */
    @Override
    public void onWheelChanged(WheelView view, int oldIndex, int newIndex) {
        // An unchanged index skips recomputing the days.
        if (oldIndex != newIndex) {
            ((DatePickerPopup) activity).updateDays();
        }
    }

    /** Offline payment on or off, kept in the "nfc_pref" file that the screen reads at start. */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        NfcPaySettingActivity settingActivity = (NfcPaySettingActivity) activity;
        // The activity's flag is set first. apply then updates the in-memory preferences at once
        // and writes them to disk in the background.
        settingActivity.setOfflineOpen(isChecked);
        settingActivity.getSharedPreferences("nfc_pref", Context.MODE_PRIVATE).edit()
                .putBoolean(ApiUrls.NFC_OFFLINE_OPEN, isChecked).apply();
    }
}
