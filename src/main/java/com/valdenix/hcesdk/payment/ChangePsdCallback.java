/*
 * HTTP callback for a password change. It dismisses the presenter's loading dialog on the UI
 * thread and then reports the raw result to the ChangePsdView.
 */
package com.valdenix.hcesdk.payment;

import android.app.Activity;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class ChangePsdCallback implements HttpEventCallBack{

    public final ChangePsdPresenter presenter;

    public ChangePsdCallback(ChangePsdPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void OnHttpReceived(int code, long current, long max) {

    }

    @Override
    public void onHttpFail(int code, HttpRetId httpRetId, final String message) {

        ((Activity)presenter.context).runOnUiThread(new DismissChangePsdDialogRunnable(presenter));
        // Dismissal is queued on the UI thread while the view is called right away on the
        // callback's thread, so the view may run before the dialog is gone.
        if (presenter.getView() != null) {
            presenter.getView().requestChangePsdFail(message);
        }

    }

    @Override
    public void onHttpSuccess(int code, final Object sourceData) {
        ((Activity)presenter.context).runOnUiThread(new DismissChangePsdDialogRunnable(presenter));
        if (presenter.getView() != null) {
            // The whole response is passed on unparsed; success here only means the HTTP call
            // completed.
            presenter.getView().requestChangePsdSuccess((String) sourceData);

        }

    }
}
