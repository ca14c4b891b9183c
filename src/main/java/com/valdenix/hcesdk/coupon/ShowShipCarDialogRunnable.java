/*
 * Posted to the UI thread by ShipCarPresenter.loadShipCar. It recreates the loading dialog if an
 * earlier dismissal set it to null, then shows it.
 */
package com.valdenix.hcesdk.coupon;

import com.valdenix.hcesdk.dialog.LoadingDialog;

public class ShowShipCarDialogRunnable
        implements Runnable {
    public final ShipCarPresenter presenter;

    public ShowShipCarDialogRunnable(ShipCarPresenter shipCarPresenter) {
        presenter = shipCarPresenter;
    }

    public void run() {
        if (presenter.loadingDialog == null) {
            presenter.loadingDialog = new LoadingDialog(presenter.context);
        }
        presenter.loadingDialog.show();
    }
}
