/*
 * Handles the response to a check request. On either outcome it first asks the VipCarPresenter to
 * dismiss its loading dialog on the UI thread. Only on success does it parse the response text
 * with Gson into a CheckBean for the view.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.CheckBean;

public class CheckCallBack implements HttpEventCallBack {
    public final VipCarPresenter presenter;

    public CheckCallBack(VipCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        VipCarPresenter.hideLoadingDialog(presenter);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        VipCarPresenter.hideLoadingDialog(presenter);
        // Parsing is skipped when no view is attached, so a detached screen gets nothing.
        if (presenter.getView() != null) {
            CheckBean bean = new Gson().fromJson((String) response, CheckBean.class);
            presenter.getView().requestCheckSuccess(bean);
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
