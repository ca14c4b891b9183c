/*
 * Stores the FingerprintHelper for subclasses to use; by itself it overrides no event, so every
 * event keeps the system default.
 */
package com.valdenix.hcesdk.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/** A fingerprint callback tied to the helper that shows the prompt; screens override the events. */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintHelper helper;

    public FingerprintAuthCallback(FingerprintHelper helper) {
        this.helper = helper;
    }
}
