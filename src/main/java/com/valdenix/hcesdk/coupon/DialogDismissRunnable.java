/*
 * Dismisses the DialogHolder's loading dialog if it is showing, then clears the reference so
 * DialogShowRunnable builds a new one next time.
 */
package com.valdenix.hcesdk.coupon;

public class DialogDismissRunnable implements Runnable {
    public final DialogHolder dialogHolder;

    public DialogDismissRunnable(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        if (dialogHolder.loadingDialog != null && dialogHolder.loadingDialog.isShowing()) {
            dialogHolder.loadingDialog.dismiss();
            dialogHolder.loadingDialog = null;
        }

    }
}
