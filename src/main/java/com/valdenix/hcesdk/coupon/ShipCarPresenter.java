/*
 * Queries records for a licence plate number for a ShipCarView, with a loading dialog around the
 * request. loadShipCar ignores an empty or null plate. Otherwise it posts
 * ShowShipCarDialogRunnable and calls api.queryRecords with plate, limit and offset in that order.
 * Either outcome posts the dismissal, then reports requestShipCarFail or a Gson-parsed ShipCarBean
 * through requestShipCarSuccess. ShipMoreCarHttpCallback reuses dismissLoading.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.dialog.LoadingDialog;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.ShipCarBean;

public class ShipCarPresenter extends BasePresenter2<ShipCarView> {

    public Context context;
    public PaymentHttpApi api;
    /**
     * May be null after a dismissal; ShowShipCarDialogRunnable creates a new one when needed.
     */
    public LoadingDialog loadingDialog;

    public ShipCarPresenter(Context context) {
        this.context = context;
        api = new PaymentHttpApi(this.context);
        loadingDialog = new LoadingDialog(this.context);
    }

    /**
     * Posted to the UI thread so that callbacks can call it from any thread. The context must be
     * an Activity.
     */
    public static void dismissLoading(ShipCarPresenter presenter) {
        ((Activity) presenter.context).runOnUiThread(new DismissShipCarDialogRunnable(presenter));
    }

    public void loadShipCar(String license_plate_no,int limit,int offset) {
        // An empty plate returns before any dialog or request, so the view gets no callback at
        // all.
        if (TextUtils.isEmpty(license_plate_no)) return;

        ((Activity) context).runOnUiThread(new ShowShipCarDialogRunnable(this));
        api.queryRecords(license_plate_no, limit, offset, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

            }

            @Override
            public void onHttpFail(int requestId, HttpRetId retId, String msg) {
                dismissLoading(ShipCarPresenter.this);
                if (getView() != null) {
                    getView().requestShipCarFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int requestCode, Object object) {
                dismissLoading(ShipCarPresenter.this);
                if (getView() != null) {
                    Objects.toString(object);
                    ShipCarBean shipCarBean = new Gson().fromJson((String) object, ShipCarBean.class);
                    getView().requestShipCarSuccess(shipCarBean);
                }
            }
        });
    }
}
