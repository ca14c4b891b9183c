/*
 * Wraps one lazily built dialog: show creates it on first use and reuses it after that, cancel
 * dismisses it only while it is showing, and the onAuth methods turn sensor outcomes into closing
 * the prompt or showing a toast. The short names onError, onFailed, onHelp and showPrompt forward
 * to their longer twins.
 */
package com.valdenix.hcesdk.fingerprint;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import my.gov.norlenix.paybills.utils.NewToastUtils;

import om.rrtx.mobile.rrtxcommon.R;

/**
 * The "touch the sensor" prompt shown while a screen listens for a fingerprint. Its cancel button
 * closes it; its other button hands over to fallbackListener (for example the PIN entry). The
 * screen's authentication callback reports help, failures and errors back here.
 */
public class FingerprintHelper {
    public final Context context;
    public final View.OnClickListener fallbackListener;
    /**
     * Null until the first show; after that, the same dialog and its listeners are kept for the
     * helper's lifetime.
     */
    public Dialog dialog;

    public FingerprintHelper(Context context) {
        // Without a fallback, the second button only closes the prompt.
        this(context, null);
    }

    public FingerprintHelper(Context context, View.OnClickListener fallbackListener) {
        this.context = context;
        this.fallbackListener = fallbackListener;
    }

    /** The system fingerprint service, or null where the device has no sensor. */
    public static FingerprintManager getFingerprintManager(Context context) {
        // The feature is checked first so no service is requested on a device without a sensor;
        // callers must handle null.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.transparentDialog);
            dialog.setContentView(R.layout.dialog_finger);
            // Not cancelable, so the back key does not close it; only the two buttons or cancel()
            // do.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            dialog.findViewById(R.id.confirm_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt is closed before the fallback runs, so the next screen is not
                    // shown beneath it.
                    cancel();
                    if (fallbackListener != null) {
                        fallbackListener.onClick(v);
                    }
                }
            });
        }
        dialog.show();
    }

    public void showPrompt() {
        show();
    }

    public void cancel() {
        // Calling cancel before any show, or twice, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The sensor gave up (too many tries or cancelled): the prompt closes. */
    public void onAuthError() {
        cancel();
    }

    public void onError() {
        onAuthError();
    }

    /** A finger that did not match; the prompt stays for another try. */
    public void onAuthFailed() {
        NewToastUtils.show(context, "Fingerprint not recognised, try again");
    }

    public void onFailed() {
        onAuthFailed();
    }

    public void onAuthHelp(String helpText) {
        showHelpText(helpText);
    }

    public void onHelp(String helpText) {
        showHelpText(helpText);
    }

    public void showHelpText(String helpText) {
        // Help text is shown as a toast while the prompt stays open.
        NewToastUtils.show(context, helpText);
    }

    /** Events of one authentication; each does nothing unless overridden. */
    public static class AuthCallback {
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }

        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }
}
