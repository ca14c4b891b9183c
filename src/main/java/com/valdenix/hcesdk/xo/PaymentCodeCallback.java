/*
 * Turns the HTTP result of a payment code request into a call on the presenter's current view.
 * Both paths look the view up at call time and drop the result when it is not a QrPaymentView.
 */
package com.valdenix.hcesdk.xo;

import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to the request for a new payment code: on ResStatus "0" the raw body goes to the view's
 * onNewPaymentCode(content), otherwise ResMsg (or the transport error) goes to paymentFail.
 */
public class PaymentCodeCallback implements HttpEventCallBack {
    public final BasePresenter2<?> presenter;

    public PaymentCodeCallback(BasePresenter2<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        // A null view also fails instanceof, so the response is silently dropped.
        Object view = presenter.getView();
        if (!(view instanceof QrPaymentView)) {
            return;
        }
        try {
            JSONObject json = new JSONObject((String) response);
            // A missing ResStatus reads as an empty string and counts as failure; a missing ResMsg
            // then reaches paymentFail as an empty string.
            if (TextUtils.equals(json.optString("ResStatus"), "0")) {
                ((QrPaymentView) view).onNewPaymentCode((String) response);
            } else {
                ((QrPaymentView) view).paymentFail(json.optString("ResMsg"));
            }
        } catch (JSONException e) {
            // An unparseable body is only recorded, and the view gets neither callback.
            CrashlyticsUtils.recordException(e);
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void OnHttpReceived(int requestId, long writedBytes, long maxBytes) {
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId id, String errMsg) {
        // The HttpRetId is not used; errMsg is passed straight through.
        Object view = presenter.getView();
        if (view instanceof QrPaymentView) {
            ((QrPaymentView) view).paymentFail(errMsg);
        }
    }
}
