/*
 * Shows a payment error on the owning presenter's activity. If the owner holds a password dialog,
 * it dismisses the dialog and calls cancelPassword on its d field. It then writes the message into
 * the eighth value row and makes that row visible.
 */
package com.valdenix.hcesdk.history;

public final class ErrorMessageTask implements Runnable {

    public final PaymentDetailPresenter.ResultCallback callback;

    public final String message;

    public ErrorMessageTask(PaymentDetailPresenter.ResultCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        PaymentDetailPresenter.ResultCallback callback = this.callback;
        String message = this.message;
        com.google.android.material.bottomsheet.b dialog = callback.owner.passwordDialog;
        if (dialog != null) {
            dialog.dismiss();
            callback.owner.passwordDialog.d.cancelPassword();
        }
        callback.owner.activity.mType8.setText(message);
        // 0 is View.VISIBLE.
        callback.owner.activity.mTypeTap8.setVisibility(0);
    }
}
