/*
 * Turns the result of a payment HTTP request into a call on the presenter's view. A transport
 * failure or a ResStatus other than "0" goes to paymentFail, and "0" goes to closeOrderSuccess.
 * The view is null-checked before each call, so a result that arrives when there is no view is
 * dropped.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHttpCallback implements HttpEventCallBack {
    public final PaymentPresenter presenter;

    public PaymentHttpCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int id, long downloadSize, long totalSize) {

    }

    @Override
    public void onHttpFail(int id, HttpEventCallBack.HttpRetId retId, String message) {
        if(presenter.getView()!=null){
            presenter.getView().paymentFail(message);
        }
    }

    @Override
    public void onHttpSuccess(int id, Object response) {
        try {
            // A response that cannot be parsed as JSON is only printed, and the view gets no call
            // at all.
            JSONObject jObj = new JSONObject((String) response);
            // optString returns an empty string for a missing key, so a response without ResStatus
            // counts as a failure and one without ResMsg passes an empty message.
            String status = jObj.optString("ResStatus");
            if(TextUtils.equals(status, "0")){
                if(presenter.getView() != null){
                    presenter.getView().closeOrderSuccess();
                }
            }else{
                String msg = jObj.optString("ResMsg");
                if(presenter.getView() != null){
                    presenter.getView().paymentFail(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
