/*
 * Drives polling of a QR payment status for a PaymentView. startPolling builds a fresh HttpCommon,
 * stores it in model.httpCommon and posts the session customer number as fkCode. The response
 * callback parses the JSON and sends either the raw body to onQueryResult or ResMsg to
 * paymentFail. cancelPolling cancels whichever client startPolling stored last.
 */
package com.valdenix.hcesdk.qrpay;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PresenterImpl extends BasePresenter2<PaymentView> {
    public QrPaymentModel model;

    public PresenterImpl(Context mContext) {
        this.model = new QrPaymentModel(mContext);
    }

    public void cancelPolling() {
        QrPaymentModel qrPaymentModel = this.model;
        // Before startPolling has stored a client, or with no model, this returns without doing
        // anything.
        if (qrPaymentModel == null || qrPaymentModel.httpCommon == null) {
            return;
        }
        this.model.httpCommon.cancel();
    }

    public void startPolling() {
        QrPaymentModel qrPaymentModel = this.model;
        // Each call replaces model.httpCommon, so cancelPolling reaches only the request started
        // last.
        qrPaymentModel.httpCommon = new HttpCommon(qrPaymentModel.context, new HttpEventCallBack() {
            @Override // my.gov.cn.rrtx.http.HttpEventCallBack
            public void OnHttpReceived(int resultCode, long CurrentReceived, long Total) {
            }

            @Override // my.gov.cn.rrtx.http.HttpEventCallBack
            public void onHttpFail(int resultCode, HttpEventCallBack.HttpRetId httpRetId, String failMessage) {
                if (PresenterImpl.this.getView() != null) {
                    PresenterImpl.this.getView().paymentFail(failMessage);
                }
            }

            @Override // my.gov.cn.rrtx.http.HttpEventCallBack
            public void onHttpSuccess(int resultCode, Object resultBody) {
                // No attached view means the reply is discarded without parsing.
                if (PresenterImpl.this.getView() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject((String) resultBody);
                    String resStatus = jsonObject.optString("ResStatus");
                    // Status "0" passes the whole unparsed body to the view, which reads ResData
                    // itself; any other status, including a missing field that optString reads as
                    // an empty string, counts as a failure.
                    if (TextUtils.equals(resStatus, "0")) {
                        PresenterImpl.this.getView().onQueryResult((String) resultBody);
                    } else {
                        String resMsg = jsonObject.optString("ResMsg");
                        CrashlyticsUtils.log("[Make Payment] Failed to poll the S Pay Global QR payment status -> " + resMsg);
                        CrashlyticsUtils.recordException("Failed to poll the S Pay Global QR payment status -> " + resMsg);
                        PresenterImpl.this.getView().paymentFail(resMsg);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is printed and recorded but does not notify the view.
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        });
        RequestParams<String, Object> params = new RequestParams<>();
        // fkCode is the only field this poll request carries.
        params.put("fkCode", SessionDataPlugin.getCustomerNo());
        CrashlyticsUtils.log("[Make Payment] requestSPLoop: fkCode=" + SessionDataPlugin.getCustomerNo());
        qrPaymentModel.httpCommon.post(params, ApiUrls.SPAY_POLL, 3);
    }
}
