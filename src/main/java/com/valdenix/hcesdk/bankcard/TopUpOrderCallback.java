/*
 * Handles the reply to a create-top-up-order request for a TopUpOrderPresenter. ResStatus "0"
 * hands ResData's tranFlowNo to createOrderSuccess; other statuses and HTTP failures reach
 * requestFail. The channel and amounts in the fields are used only to describe failures in
 * Crashlytics logs.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpOrderCallback implements HttpEventCallBack {
    public final TopUpOrderPresenter presenter;
    public final String channel;
    /**
     * The amounts are kept as the strings given and are only joined into log text; this class
     * never parses them.
     */
    public final String totalAmount;
    public final String rateAmount;

    public TopUpOrderCallback(TopUpOrderPresenter presenter, String channel, String totalAmount, String rateAmount) {
        this.presenter = presenter;
        this.channel = channel;
        this.totalAmount = totalAmount;
        this.rateAmount = rateAmount;
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
    }

    @Override
    public void onHttpFail(int what, HttpEventCallBack.HttpRetId retId, String errorMessage) {
        if (presenter.getView() != null) {
            presenter.getView().requestFail(errorMessage);
        }
    }

    @Override
    public void onHttpSuccess(int what, Object response) {
        try {
            JSONObject json = new JSONObject((String) response);
            String resStatus = json.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resData = json.optJSONObject("ResData");
                String tranFlowNo = resData.optString("tranFlowNo");
                if (presenter.getView() != null) {
                    presenter.getView().createOrderSuccess(
                            tranFlowNo
                    );
                }
            } else {
                String resMsg = json.optString("ResMsg");
                // The logging and recording sit inside this view check, so a rejection that
                // arrives with no view attached is not logged.
                if (presenter.getView() != null) {
                    CrashlyticsUtils.log("Top Up request:\nChannel: " + channel + "\nTotal Amount: " + totalAmount + "\nRate Amount: " + rateAmount);
                    CrashlyticsUtils.recordException(new Error("Top Up Failed: " + resMsg));
                    presenter.getView().requestFail(resMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The same request details are logged for an unparseable reply, but the view gets no
            // callback.
            CrashlyticsUtils.log("Top Up request:\nChannel: " + channel + "\nTotal Amount: " + totalAmount + "\nRate Amount: " + rateAmount);
            CrashlyticsUtils.recordException(e);
        }
    }
}
