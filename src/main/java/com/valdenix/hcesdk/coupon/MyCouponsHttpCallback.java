/*
 * Handles a coupon response for MyCouponsPresenter. Each outcome first posts the loading dismissal
 * to the UI thread. Then, only if a view is attached, it sends the error text to showLoadFail or
 * the Gson-parsed MyCouponsBean to showCoupons. Progress callbacks are ignored.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.MyCouponsBean;

public class MyCouponsHttpCallback
        implements HttpEventCallBack {
    public final MyCouponsPresenter presenter;

    public MyCouponsHttpCallback(MyCouponsPresenter myCouponsPresenter) {
        presenter = myCouponsPresenter;
    }

    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        MyCouponsPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            presenter.getView().showLoadFail(errMsg);
        }
    }

    public void onHttpSuccess(int requestCode, Object object) {
        MyCouponsPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            object = (MyCouponsBean) new Gson().fromJson((String) object, MyCouponsBean.class);
            presenter.getView().showCoupons((MyCouponsBean) object);
        }
    }
}
