/*
 * Passes the raw reply string, unparsed, to the view's nextConfirmSuccess when a view is attached.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class NextConfirmCallback implements HttpEventCallBack {
    public final NextConfirmPresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize, long allsize) {

    }

    public NextConfirmCallback(NextConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        if (presenter.getView() != null) {
            presenter.getView().nextConfirmSuccess((String) jsonObj);
        }
    }

    /**
     * Transport failures produce no view callback, so the view hears nothing when this request
     * fails.
     */
    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {

    }
}
