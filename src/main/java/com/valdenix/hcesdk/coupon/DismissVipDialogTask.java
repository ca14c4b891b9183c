package com.valdenix.hcesdk.coupon;

/**
 * Closes the VipCarPresenter's loading dialog if it is showing and sets the field to null. A null
 * or hidden dialog is left as is.
 */
public class DismissVipDialogTask implements Runnable {
    public final VipCarPresenter presenter;

    public DismissVipDialogTask(VipCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.loadingDialog != null && presenter.loadingDialog.isShowing()) {
            presenter.loadingDialog.dismiss();
            presenter.loadingDialog = null;
        }
    }
}
