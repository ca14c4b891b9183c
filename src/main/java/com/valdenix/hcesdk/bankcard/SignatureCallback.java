/*
 * Handles the reply to a signature request made through BankCardPresenter and reports to its
 * BankCardView. ResStatus "0" passes ResData's htmlMessage to signatureSuccess; any other status,
 * or an HTTP failure, ends in requestFail. Server rejections and unparseable replies are also
 * written to Crashlytics, tagged with the transaction flow number and bank service held in the
 * fields.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureCallback implements HttpEventCallBack {
    public final BankCardPresenter presenter;
    public final String tranFlowNo;
    public final String bankService;

    public SignatureCallback(BankCardPresenter presenter, String tranFlowNo, String bankService) {
        this.presenter = presenter;
        this.tranFlowNo = tranFlowNo;
        this.bankService = bankService;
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
                String htmlMessage = resData.optString("htmlMessage");
                if (presenter.getView() != null) {
                    presenter.getView().signatureSuccess(htmlMessage);
                }
            } else {
                String errMessage = json.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().requestFail(errMessage);
                }
                // The log is written whether or not a view is attached, so rejections are recorded
                // even after the screen has gone.
                CrashlyticsUtils.log("Signature failed: " + errMessage + "\nTranflow No: " + tranFlowNo + "\nBank Svc: " + bankService);
                CrashlyticsUtils.recordException(new Error("Signature failed: " + errMessage));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.log("Signature failed");
            // The parse exception is wrapped in an Error before it is recorded; the view is not
            // told, so the screen gets no callback in this case.
            CrashlyticsUtils.recordException(new Error(e));
        }
    }
}
