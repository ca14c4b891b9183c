/*
 * Reports an update request to the UpdatePresenter's view: success forwards the raw result string,
 * and failure calls upDateFail without passing the message on.
 */
package com.valdenix.hcesdk.perinfo;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class UpdateCallBack implements HttpEventCallBack {

    public final UpdatePresenter presenter;

    public UpdateCallBack(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView()!=null){
            presenter.getView().upDateFail();
        }
    }

    @Override
    public void OnHttpReceived(int httpId, long progress, long total) {

    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        if (presenter.getView()!=null){
            presenter.getView().upDateSuccess((String)result);
        }
    }
}
