/*
 * Shows the owning presenter's loading dialog. On first run it creates the dialog from the
 * presenter's context and stores it back, so later runs reuse the same dialog.
 */
package com.valdenix.hcesdk.coupon;

import com.valdenix.hcesdk.dialog.LoadingDialog;

public class ShowDialogRunnable implements Runnable {
    public final MyCouponsPresenter owner;

    public ShowDialogRunnable(MyCouponsPresenter myCouponsPresenter) {
        this.owner = myCouponsPresenter;
    }
    @Override
    public void run() {
        if (owner.loadingDialog == null) {
            owner.loadingDialog = new LoadingDialog(owner.context);
        }
        owner.loadingDialog.show();
    }
}
