/*
 * Hides ChangePsdPresenter's loading dialog if it is showing and clears the field, so the next
 * show builds a new dialog.
 */
package com.valdenix.hcesdk.payment;

public class DismissChangePsdDialogRunnable implements Runnable {

    public final ChangePsdPresenter presenter;

    public DismissChangePsdDialogRunnable(ChangePsdPresenter presenter){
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
