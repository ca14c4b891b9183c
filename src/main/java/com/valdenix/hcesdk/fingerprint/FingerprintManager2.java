package com.valdenix.hcesdk.fingerprint;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/** Whether this device can pay by fingerprint. */
public class FingerprintManager2 {
    private final FingerprintManagerCompat manager;

    private FingerprintManager2(Context context) {
        manager = FingerprintManagerCompat.from(context.getApplicationContext());
    }

    public static FingerprintManager2 getInstance(Context context) {
        return new FingerprintManager2(context);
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
        return isSupported() && hasFingerprints();
    }

    public boolean isFingerprintAvailable() {
        return isAvailable();
    }
}
