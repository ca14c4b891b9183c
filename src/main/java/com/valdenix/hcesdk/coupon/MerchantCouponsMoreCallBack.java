/*
 * Hides the CouponPresenter's loading dialog on either outcome. On success, with a view attached,
 * it parses the whole body with Gson into a MerchantCouponsBean and delivers it through
 * requestMerchantCouponsMoreSuccess. That view method is the only difference from
 * MerchantCouponsCallBack.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.MerchantCouponsBean;

public class MerchantCouponsMoreCallBack implements HttpEventCallBack {
    public final CouponPresenter presenter;

    public MerchantCouponsMoreCallBack(CouponPresenter presenter) {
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
            presenter.getView().requestMerchantCouponsMoreSuccess(bean);
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
