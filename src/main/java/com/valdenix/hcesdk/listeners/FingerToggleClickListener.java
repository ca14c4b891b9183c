/*
 * Click handler for the fingerprint login switch.
 */
package com.valdenix.hcesdk.listeners;

import android.view.View;

import com.valdenix.hcesdk.util.FingerprintPrefs;

import my.gov.norlenix.paybills.activity.FingerActivity;

/**
 * The fingerprint login switch: the switch keeps the saved setting until a finger is recognised;
 * on a device that can check fingerprints the prompt opens and listening starts.
 */
public class FingerToggleClickListener implements View.OnClickListener {
    public final FingerActivity activity;

    public FingerToggleClickListener(FingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // By the time this listener runs the click has already toggled the switch, so it is put
        // back to the stored flag at once; the real change waits for FingerAuthCallback.
        activity.fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(activity));
        // On a device without fingerprint support nothing more happens, and the switch stays at
        // the stored value.
        if (activity.isSupportFinger()) {
            activity.fingerprintHelper.show();
            activity.startListening(null);
        }
    }
}
