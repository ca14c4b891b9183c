/*
 * Reports a PayPwdAgainPresenter request to its view. The raw reply string goes to
 * payPwdAgainSuccess without any parsing or status check, and transport failures go to
 * payPwdAgainFail.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class PayPwdAgainCallback implements HttpEventCallBack {
    public final PayPwdAgainPresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize,
                               long allsize) {

    }

    public PayPwdAgainCallback(PayPwdAgainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        if (presenter.getView() != null) {
            // Any reply that arrives counts as success here; the view must read any status from
            // the string itself.
            presenter.getView().payPwdAgainSuccess((String) jsonObj);
        }
    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().payPwdAgainFail(msg);
        }
    }
}
