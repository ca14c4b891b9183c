package com.valdenix.hcesdk.coupon;

/**
 * Dismisses the CouponPresenter's loading dialog if it is showing, then nulls the field so
 * showLoadingDialog builds a new one. A null or hidden dialog is left alone.
 */
public class DismissCouponDialogTask implements Runnable {
    public final CouponPresenter presenter;

    public DismissCouponDialogTask(CouponPresenter presenter) {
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
