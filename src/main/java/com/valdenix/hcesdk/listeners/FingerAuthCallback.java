/*
 * Fingerprint callback for the settings screen that flips the stored fingerprint-login flag when a
 * finger is recognised. Success and error both stop listening on the activity, and in both the
 * switch is redrawn from the stored flag rather than from its own checked state. Failed matches
 * and help messages go to the helper's prompt and leave the attempt running.
 */
package com.valdenix.hcesdk.listeners;

import android.hardware.fingerprint.FingerprintManager;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.fingerprint.FingerprintHelper;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.FingerprintPrefs;

import my.gov.norlenix.paybills.activity.FingerActivity;

/**
 * Fingerprint check of the settings screen: a recognised finger switches fingerprint login (on if
 * it was off, off if it was on); help and misses are shown on the prompt; an error closes it and
 * puts the switch back to the saved setting.
 */
public class FingerAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerActivity activity;
    public final FingerprintHelper helper;

    public FingerAuthCallback(FingerActivity activity, FingerprintHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Listening and the prompt are both ended before the setting changes.
        activity.stopListening();
        helper.cancel();
        // Reads and then writes the flag, so a stored true becomes false and a stored false
        // becomes true.
        FingerprintPrefs.setFingerEnabled(activity, !FingerprintPrefs.isFingerEnabled(activity));
        CommonUtils.showToastAsync(activity, activity.getString(R.string.set_finger_success));
        // The switch is set from the newly stored value, so it shows what was actually saved.
        activity.fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(activity));
    }

    @Override
    public void onAuthenticationFailed() {
        // An unrecognised finger does not end the attempt; the helper only shows the miss.
        helper.onAuthFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        helper.showHelpText(helpString.toString());
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        activity.stopListening();
        helper.onAuthError();
        // The switch goes back to the stored flag because the error leaves the setting unchanged.
        activity.fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(activity));
    }
}
