package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.MyCouponsBean;

/**
 * Callback for a first-page coupon load; failure goes to showLoadFail, not showMessage.
 */
public class MyCouponsHttpCallback
        implements HttpEventCallBack {
    public final MyCouponsPresenter presenter;

    public MyCouponsHttpCallback(MyCouponsPresenter myCouponsPresenter) {
        presenter = myCouponsPresenter;
    }

    public void OnHttpReceived(int i, long l1, long l2) {
    }

    public void onHttpFail(int i, HttpRetId httpRetId, String s) {
        MyCouponsPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            presenter.getView().showLoadFail(s);
        }
    }

    public void onHttpSuccess(int i, Object object) {
        // Dismissal comes before the view check so the dialog closes even after the view detaches.
        MyCouponsPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            object = (MyCouponsBean) new Gson().fromJson((String) object, MyCouponsBean.class);
            presenter.getView().showCoupons((MyCouponsBean) object);
        }
    }
}
