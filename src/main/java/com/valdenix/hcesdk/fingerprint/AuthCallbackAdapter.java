/*
 * Lets code written against the plain AuthCallback class be registered with FingerprintManager:
 * each of the four system events is forwarded with its arguments unchanged. The wrapped callback
 * is never null-checked, so it must be supplied.
 */
package com.valdenix.hcesdk.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Passes the system's authentication events on to a FingerprintHelper.AuthCallback.
 */
public class AuthCallbackAdapter extends FingerprintManager.AuthenticationCallback {
    public final FingerprintHelper.AuthCallback callback;

    public AuthCallbackAdapter(FingerprintHelper.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        callback.onAuthenticationError(errMsgId, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onAuthenticationHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The result, with any crypto object it carries, reaches the callback untouched.
        callback.onAuthenticationSucceeded(result);
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
    }
}
