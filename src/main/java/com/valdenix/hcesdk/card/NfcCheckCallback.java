/*
 * Handles the reply to VerificationPresenter.onVerifyNFCAccount. ResStatus "0" sends
 * ResData.checkNfcStatus to chkNfcSuc. Any other status, an HTTP failure or an unparseable body
 * sends a message to chkNfcFail instead. It follows the same shape as HideResultCallback but
 * reports through the NFC-specific view methods.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class NfcCheckCallback implements HttpEventCallBack {
    public final VerificationPresenter presenter;

    public NfcCheckCallback(VerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int retId, HttpRetId requestTag, String msg) {
        if(presenter.getView() != null){
            presenter.getView().chkNfcFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int retId, Object responseObj) {
        if(presenter.getView() != null){
            try {
                String json = (String) responseObj;
                JSONObject data = new JSONObject(json);
                String status = data.optString("ResStatus");
                if(TextUtils.equals(status, "0")){
                    // If ResData is missing, getJSONObject throws a JSONException, which is
                    // handled below.
                    JSONObject resData = data.getJSONObject("ResData");
                    // A missing checkNfcStatus becomes the empty string, which chkNfcSuc receives
                    // like any other value.
                    String checkNfcStatus = resData.optString("checkNfcStatus");
                    if(presenter.getView() != null){
                        presenter.getView().chkNfcSuc(checkNfcStatus);
                    }
                } else {
                    String msg = data.optString("ResMsg");
                    if(presenter.getView() != null){
                        presenter.getView().chkNfcFail(msg);
                    }
                }
            } catch (JSONException e) {
                if(presenter.getView() != null){
                    // The parser's message is passed on, so a bad body still ends the check with a
                    // failure report.
                    presenter.getView().chkNfcFail(e.getMessage());
                }

                e.printStackTrace();
            }
        }


    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

    }
}
