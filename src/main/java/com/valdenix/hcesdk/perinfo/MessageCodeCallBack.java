/*
 * Passes the raw result of a message code request to the DataPresenter's view, and a transport
 * failure to handHttpFail.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class MessageCodeCallBack implements HttpEventCallBack {
    public final DataPresenter presenter;

    public MessageCodeCallBack(DataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView()!=null){
            presenter.getView().handHttpFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int httpId, long progress, long total) {

    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        if (presenter.getView()!=null) {
            // Unlike the other callbacks, this one does not parse the body or check ResStatus; the
            // result object is cast to String and forwarded.
            presenter.getView().messageCodeSuccess((String) result);
        }
    }
}
