/*
 * Forwards the raw result of an SMS code request to the NextConfirmPresenter's view through
 * messageCodeSuccess.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class SmsCodeCallBack implements HttpEventCallBack {
    public final NextConfirmPresenter presenter;

    public SmsCodeCallBack(NextConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Failures and progress are ignored, so the view receives no call when the request fails.
     */
    @Override
    public void onHttpFail(int type, HttpRetId httpRetId, String info) {
    }

    @Override
    public void OnHttpReceived(int type, long current, long total) {
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        if (this.presenter.getView() != null) {
            this.presenter.getView().messageCodeSuccess((String) result);
        }
    }
}
