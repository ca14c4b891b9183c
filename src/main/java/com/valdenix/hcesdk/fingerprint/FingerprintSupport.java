/*
 * Wraps a FingerprintManagerCompat built from the application context, so no activity is held;
 * getInstance makes a new object on every call instead of caching one.
 */
package com.valdenix.hcesdk.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/** Whether this device can pay by fingerprint. */
public class FingerprintSupport {
    private final FingerprintManagerCompat manager;

    private FingerprintSupport(Context context) {
        manager = FingerprintManagerCompat.from(context.getApplicationContext());
    }

    public static FingerprintSupport getInstance(Context context) {
        return new FingerprintSupport(context);
    }

    /** The device has a fingerprint sensor. */
    public boolean isSupported() {
        return manager.isHardwareDetected();
    }

    /** At least one fingerprint is enrolled. */
    public boolean hasFingerprints() {
        return manager.hasEnrolledFingerprints();
    }

    /** A sensor with an enrolled fingerprint. */
    public boolean isAvailable() {
        // True only with both a sensor and an enrolled fingerprint; with no sensor the enrolment
        // check is skipped.
        return isSupported() && hasFingerprints();
    }

    /**
     * Alias of isAvailable.
     */
    public boolean isFingerprintAvailable() {
        return isAvailable();
    }
}
