/*
 * Handles the response of a payment-result poll for the view held by a PresenterImpl. A success
 * body is parsed as JSON. ResStatus "0" with ResData code "1" forwards the raw body to
 * onOrderStatusUpdate, and any other ResStatus logs and records ResMsg and reports it through
 * paymentFail. Transport failures go straight to paymentFail, and progress updates are ignored.
 */
package com.valdenix.hcesdk.qrpay;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPollCallback implements HttpEventCallBack {

    public final PresenterImpl presenter;

    public PaymentPollCallback(PresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override // my.gov.cn.rrtx.http.HttpEventCallBack
    public void onHttpSuccess(int resultCode, Object resultBody) {
        // With no view attached the reply is dropped, so a response arriving after the screen is
        // gone has no effect.
        if (this.presenter.getView() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject((String) resultBody);
            String resStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resDataOject = jsonObject.optJSONObject("ResData");
                // A ResData code other than "1" leaves the view untouched.
                if (TextUtils.equals("1", resDataOject.optString("code"))) {
                    this.presenter.getView().onOrderStatusUpdate((String) resultBody);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                CrashlyticsUtils.log("[Make Payment] Failed to poll the Union Pay QR payment result -> " + resMsg);
                CrashlyticsUtils.recordException("Failed to poll the Union Pay QR payment result -> " + resMsg);
                this.presenter.getView().paymentFail(resMsg);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is printed and recorded only; the view gets no
            // callback.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override // my.gov.cn.rrtx.http.HttpEventCallBack
    public void OnHttpReceived(int resultCode, long CurrentReceived, long Total) {
    }

    @Override // my.gov.cn.rrtx.http.HttpEventCallBack
    public void onHttpFail(int resultCode, HttpEventCallBack.HttpRetId ret_id, String failMessage) {
        if (this.presenter.getView() != null) {
            this.presenter.getView().paymentFail(failMessage);
        }
    }
}
