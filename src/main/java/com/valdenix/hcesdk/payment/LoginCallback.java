/*
 * HTTP callback that ends a request by hiding LoginPresenter's loading dialog and reporting to
 * LoginView. Failures go through requestFail, and successes go through requestUserRegisterSuccess
 * with the raw response.
 */
package com.valdenix.hcesdk.payment;

import android.app.Activity;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class LoginCallback implements HttpEventCallBack {

    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
    }

    @Override
    public void onHttpFail(final int requestId, HttpRetId httpRetId, final String errMsg) {
        ((Activity) presenter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissal and the view call run together on the UI thread, and dismissLoading
                // runs its runnable immediately there, so the dialog is gone before requestFail.
                LoginPresenter.dismissLoading(presenter);
                if (presenter.getView() != null) {
                    presenter.getView().requestFail(errMsg);
                }
            }
        });
    }

    @Override
    public void onHttpSuccess(int i, final Object sourceData) {
        // Here dismissal is requested before switching threads; dismissLoading itself posts to the
        // UI thread, so the dialog still closes there.
        LoginPresenter.dismissLoading(presenter);
        ((Activity) presenter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Objects.toString(sourceData);
                if (presenter.getView() != null) {
                    // Success is reported as a registration result, not through
                    // requestLoginSuccess as in LoginPresenter.login.
                    presenter.getView().requestUserRegisterSuccess((String) sourceData);
                }
            }
        });

    }
}
