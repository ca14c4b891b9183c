/*
 * Handles a load-more response for ShipCarPresenter. Each outcome first posts the loading
 * dismissal to the UI thread. Then, only if a view is attached, it sends the error text to
 * requestShipMoreCarFail or the Gson-parsed ShipCarBean to requestShipMoreCarSuccess. Progress
 * callbacks are ignored.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.ShipCarBean;

public class ShipMoreCarHttpCallback
        implements HttpEventCallBack {
    public final ShipCarPresenter presenter;

    public ShipMoreCarHttpCallback(ShipCarPresenter shipCarPresenter) {
        presenter = shipCarPresenter;
    }

    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        ShipCarPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            presenter.getView().requestShipMoreCarFail(errMsg);
        }
    }

    public void onHttpSuccess(int requestCode, Object object) {
        ShipCarPresenter.dismissLoading(presenter);
        if (presenter.getView() != null) {
            object = (ShipCarBean) new Gson().fromJson((String) object, ShipCarBean.class);
            presenter.getView().requestShipMoreCarSuccess((ShipCarBean) object);
        }
    }
}
