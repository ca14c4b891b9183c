/*
 * Hides the CouponPresenter's loading dialog on either outcome of a get-coupons request. On
 * success, with a view attached, the raw response text is passed unparsed to
 * requestGetCouponsSuccess. A failure reaches no view method.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class GetCouponsCallBack implements HttpEventCallBack {
    public final CouponPresenter presenter;

    public GetCouponsCallBack(CouponPresenter presenter) {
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
            presenter.getView().requestGetCouponsSuccess((String) response);
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
