/*
 * Shows the DialogHolder's loading dialog, creating it from the holder's context only when none is
 * held, so later shows reuse it until a dismiss clears it.
 */
package com.valdenix.hcesdk.coupon;

import com.valdenix.hcesdk.dialog.LoadingDialog;

public class DialogShowRunnable implements Runnable {
    public final DialogHolder dialogHolder;

    public DialogShowRunnable(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        if (dialogHolder.loadingDialog == null) {
            dialogHolder.loadingDialog = new LoadingDialog(dialogHolder.context);
        }

        dialogHolder.loadingDialog.show();
    }
}
