/*
 * Handles the HTTP reply of a coupon info request for a PaymentOrderPresenter and forwards the
 * outcome to the presenter's current view, doing nothing when no view is attached. A transport
 * failure and a reply whose ResStatus is not "0" both reach createOrderFail, the latter with the
 * server's ResMsg. On ResStatus "0", Gson maps the ResData object into a CouponInfoBean.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.CouponInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponInfoCallback implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public CouponInfoCallback(PaymentOrderPresenter mPresenter) {
        presenter = mPresenter;
    }

    @Override
    public void onHttpFail(int reqCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().createOrderFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int reqCode, long current, long total) {

    }

    @Override
    public void onHttpSuccess(int reqCode, Object body) {
        if (presenter.getView() != null) {
            try {
                // body must be a String. A JSON parse error is only printed, so the view gets no
                // callback in that case.
                JSONObject jsonObject = new JSONObject((String) body);
                if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                    JSONObject dataJson = jsonObject.optJSONObject("ResData");
                    Gson gson = new Gson();
                    CouponInfoBean couponInfoBean = gson.fromJson(dataJson.toString(), CouponInfoBean.class);
                    presenter.getView().getCouponInfoSuccess(couponInfoBean);
                } else {
                    String ResMsg = jsonObject.optString("ResMsg");
                    presenter.getView().createOrderFail(ResMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
