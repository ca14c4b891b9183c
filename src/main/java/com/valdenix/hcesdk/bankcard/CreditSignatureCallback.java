/*
 * Handles the reply to a credit or debit card signature request made through TopUpOrderPresenter.
 * On ResStatus "0" it reads htmlMessage from ResData and hands it to the view's signatureSuccess;
 * any other status, or an HTTP failure, gives the view requestFail. The card and request details
 * in its fields are used only to describe failures in the Crashlytics log.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import com.valdenix.hcesdk.util.CommonUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditSignatureCallback implements HttpEventCallBack {
    public final TopUpOrderPresenter presenter;
    /**
     * These are kept only for the failure log below; this class sends none of them anywhere.
     */
    public final String tranFlowNo, channel, cardNo, expiryTime, cvv, bankService;

    public CreditSignatureCallback(TopUpOrderPresenter presenter,
                            String tranFlowNo,
                            String channel,
                            String cardNo,
                            String expiryTime,
                            String cvv,
                            String bankService) {
        this.presenter = presenter;
        this.tranFlowNo = tranFlowNo;
        this.channel = channel;
        this.cardNo = cardNo;
        this.expiryTime = expiryTime;
        this.cvv = cvv;
        this.bankService = bankService;
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

    }

    @Override
    public void onHttpFail(int requestId, HttpEventCallBack.HttpRetId httpRetId, String errMsg) {
        if (presenter.getView() != null) {
            presenter.getView().requestFail(errMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestId, Object response) {
        try {
            JSONObject json = new JSONObject((String) response);
            String resStatus = json.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resData = json.optJSONObject("ResData");
                // optString returns an empty string when htmlMessage is absent, so the view may
                // receive "" rather than null.
                String htmlMessage = resData.optString("htmlMessage");
                if (presenter.getView() != null) {
                    presenter.getView().signatureSuccess(
                            htmlMessage
                    );
                }
            } else {
                String errMessage = json.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().requestFail(errMessage);
                }
                // Card number, expiry and CVV are logged only as "empty" or "exist", never their
                // values; for example, a blank CVV logs "CVV: empty".
                CrashlyticsUtils.log("Credit debit signature failed: " + errMessage
                        + "\nTranflow No: " + tranFlowNo
                        + "\nChannel: " + channel
                        + "\nCard No: " + (CommonUtils.isEmptyOrNull(cardNo) ? "empty" : "exist")
                        + "\nExp Time: " + (CommonUtils.isEmptyOrNull(expiryTime) ? "empty" : "exist")
                        + "\nCVV: " + (CommonUtils.isEmptyOrNull(cvv) ? "empty" : "exist")
                        + "\nBank Svc: " + bankService);
                // A new Error carrying the server message is recorded, so the message is kept as
                // an exception next to the log lines above.
                CrashlyticsUtils.recordException(new Error(errMessage));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.log("Credit debit signature failed");
            CrashlyticsUtils.recordException(e);
        }
    }
}
