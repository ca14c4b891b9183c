/*
 * Posted to the UI thread by ShipCarPresenter.dismissLoading. It closes the presenter's loading
 * dialog only when it exists and is showing, then clears the reference.
 */
package com.valdenix.hcesdk.coupon;

public class DismissShipCarDialogRunnable
        implements Runnable {
    public final ShipCarPresenter presenter;

    public DismissShipCarDialogRunnable(ShipCarPresenter shipCarPresenter) {
        presenter = shipCarPresenter;
    }

    public void run() {
        if ((presenter.loadingDialog != null) && (presenter.loadingDialog.isShowing())) {
            presenter.loadingDialog.dismiss();
            presenter.loadingDialog = null;
        }
    }
}
