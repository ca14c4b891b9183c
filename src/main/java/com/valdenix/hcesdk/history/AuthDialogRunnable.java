/*
 * Shows a fingerprint dialog over the presenter's activity for one auth code when run. Confirming
 * opens the presenter's auth dialog with that code, while cancelling shows loading and then
 * submits the code with null and "1".
 */
package com.valdenix.hcesdk.history;

import com.valdenix.hcesdk.dialogs.FingerprintDialog;

public class AuthDialogRunnable implements Runnable {
    public final PreAuthHistoryPresenter owner;
    public final String authCode;

    public AuthDialogRunnable(final PreAuthHistoryPresenter owner, final String authCode) {
        this.owner = owner;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        final PreAuthHistoryPresenter owner = this.owner;
        new FingerprintDialog(owner.activity) {
            @Override
            public void onConfirm() {
                owner.showAuthDialog(authCode);
            }

            @Override
            public void onCancel() {
                owner.activity.showLoading();
                owner.submitAuth(null, "1", authCode);
            }
        }.show();
    }
}
