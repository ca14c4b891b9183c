/*
 * Creates the presenter's LoadingDialog on the first run, stores it back on the presenter and
 * shows it, so every later run reshows that same instance.
 */
package com.valdenix.hcesdk.coupon;

import com.valdenix.hcesdk.dialog.LoadingDialog;

/**
 * Shows the presenter's loading dialog, creating it the first time so later runs reuse one
 * instance.
 */
public class VipCarDialogShowRunnable implements Runnable {

    public final VipCarPresenter host;

    public VipCarDialogShowRunnable(VipCarPresenter host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Null only before the first run; this check keeps repeated runs from stacking new
        // dialogs.
        if (host.loadingDialog == null) {
            host.loadingDialog = new LoadingDialog(host.context);
        }
        host.loadingDialog.show();
    }
}
