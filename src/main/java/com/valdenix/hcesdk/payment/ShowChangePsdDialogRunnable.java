/*
 * Shows ChangePsdPresenter's loading dialog, creating a new one when an earlier dismissal cleared
 * the field. It touches a Dialog, so it must run on the UI thread.
 */
package com.valdenix.hcesdk.payment;

import com.lorvatia.xmarketing.dialog.LoadingDialog;

public class ShowChangePsdDialogRunnable implements Runnable{

    public final ChangePsdPresenter presenter;

    public ShowChangePsdDialogRunnable(ChangePsdPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.loadingDialog == null) {
            presenter.loadingDialog = new LoadingDialog(presenter.context);
        }
        presenter.loadingDialog.show();
    }
}
