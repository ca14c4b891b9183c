/*
 * Handles a merchant-coupon list request for the CouponPresenter. The loading dialog is hidden on
 * both outcomes. A successful body is mapped by Gson directly into a MerchantCouponsBean for
 * requestMerchantCouponsSuccess. A failure reaches no view callback.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.MerchantCouponsBean;

public class MerchantCouponsCallBack implements HttpEventCallBack {
    public final CouponPresenter presenter;

    public MerchantCouponsCallBack(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        CouponPresenter.hideLoadingDialog(presenter);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        CouponPresenter.hideLoadingDialog(presenter);
        if (presenter.getView() != null) {
            MerchantCouponsBean bean = new Gson().fromJson((String) response, MerchantCouponsBean.class);
            presenter.getView().requestMerchantCouponsSuccess(bean);
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
