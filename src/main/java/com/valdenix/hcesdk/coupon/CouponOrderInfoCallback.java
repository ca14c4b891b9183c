/*
 * Parses the coupon info reply and sends it to the presenter's view, which gets either the parsed
 * bean or a failure text.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.CouponInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the coupon info reply for a PaymentPresenter. A ResStatus of "0" means success, and only
 * ResData is deserialised into CouponInfoBean.
 */
public class CouponOrderInfoCallback implements HttpEventCallBack {

    public final PaymentPresenter presenter;

    public CouponOrderInfoCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int tag, Object result) {
        // Replies that arrive while the presenter has no view are dropped.
        if (presenter.getView() != null) {

            try {

                // The result is cast to String; a body that is not valid JSON is only logged, and
                // the view gets no callback.
                JSONObject jsonObject = new JSONObject((String) result);
                if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                    JSONObject resData = jsonObject.optJSONObject("ResData");
                    Gson gson = new Gson();
                    // ResData is written back to text so that Gson can map its fields onto
                    // CouponInfoBean.
                    CouponInfoBean couponInfoBean = gson.fromJson(resData.toString(), CouponInfoBean.class);
                    presenter.getView().getCouponInfoSuccess(couponInfoBean);
                } else {
                    // Rejections use the order failure callback, with ResMsg or an empty string.
                    String desc = jsonObject.optString("ResMsg");
                    presenter.getView().createOrderFail(desc);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onHttpFail(int tag, HttpRetId errorType, String errorMsg) {
        if (presenter.getView() != null) {
            // Transport failures share createOrderFail with rejected replies and pass on the HTTP
            // layer's message.
            presenter.getView().createOrderFail(errorMsg);
        }

    }

    /**
     * Download progress is not used.
     */
    @Override
    public void OnHttpReceived(int tag, long totalSize, long size) {

    }
}
