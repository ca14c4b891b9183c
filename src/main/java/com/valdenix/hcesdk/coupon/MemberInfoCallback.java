/*
 * Completes the membership details request: it closes the DialogHolder's loading dialog, then
 * parses the whole response with Gson into a VipDetailsBean for requestMemberShipSuccess.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.VipDetailsBean;

public class MemberInfoCallback implements HttpEventCallBack {

    public final DialogHolder presenter;

    public MemberInfoCallback(DialogHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int tag, Object result) {
        // The dialog is closed before the view check, so it is dismissed even when no view is
        // attached.
        DialogHolder.hideLoading(presenter);
        if (presenter.getView() != null) {
            Gson gson = new Gson();
            VipDetailsBean detailsBean = gson.fromJson((String) result, VipDetailsBean.class);
            presenter.getView().requestMemberShipSuccess(detailsBean);
        }

    }

    @Override
    public void onHttpFail(int tag, HttpRetId errorType, String errorMsg) {
        DialogHolder.hideLoading(presenter);
    }

    @Override
    public void OnHttpReceived(int tag, long totalSize, long size) {

    }
}
