/*
 * Click handler for leaving the fingerprint prompt without a recognised finger.
 */
package com.valdenix.hcesdk.listeners;

import android.view.View;

import com.valdenix.hcesdk.util.FingerprintPrefs;

import my.gov.norlenix.paybills.activity.FingerActivity;

/**
 * Leaving the fingerprint prompt of the settings screen: listening stops and the switch goes back
 * to the saved setting.
 */
public class FingerHelperCallback implements View.OnClickListener {
    public final FingerActivity activity;

    public FingerHelperCallback(FingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopListening();
        // The switch is reset from the stored flag because only a recognised finger, handled in
        // FingerAuthCallback, changes the setting.
        activity.fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(activity));
    }
}
