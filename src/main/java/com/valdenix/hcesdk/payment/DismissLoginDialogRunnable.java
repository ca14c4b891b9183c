/*
 * Hides LoginPresenter's loading dialog when it is showing and nulls the field; showLoading then
 * creates a fresh dialog on next use.
 */
package com.valdenix.hcesdk.payment;

public class DismissLoginDialogRunnable implements Runnable {

    public final LoginPresenter presenter;

    public DismissLoginDialogRunnable(LoginPresenter presenter){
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
