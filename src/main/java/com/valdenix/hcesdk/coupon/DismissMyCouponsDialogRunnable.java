/*
 * Posted to the UI thread by MyCouponsPresenter.dismissLoading. It closes the presenter's loading
 * dialog only when it exists and is showing, then clears the reference.
 */
package com.valdenix.hcesdk.coupon;

public class DismissMyCouponsDialogRunnable
        implements Runnable {
    public final MyCouponsPresenter presenter;

    public DismissMyCouponsDialogRunnable(MyCouponsPresenter myCouponsPresenter) {
        presenter = myCouponsPresenter;
    }

    public void run() {
        if ((presenter.loadingDialog != null) && (presenter.loadingDialog.isShowing())) {
            presenter.loadingDialog.dismiss();
            presenter.loadingDialog = null;
        }
    }
}
