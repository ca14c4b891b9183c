/*
 * Handles the HTTP result of an add-bank request for an AutoTopUpPresenter and forwards the
 * outcome to the presenter's view, if one is attached. A network failure and a reply whose
 * ResStatus is not "0" both end in requestFail with the message; ResStatus "0" ends in
 * requestAddBank.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCallback implements HttpEventCallBack {

    public final AutoTopUpPresenter presenter;

    public AddBankCallback(AutoTopUpPresenter presenter) {
        this.presenter = presenter;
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
            // A reply that is not valid JSON throws here and is only printed, so the view receives
            // no callback at all.
            JSONObject json = new JSONObject((String) response);
            String resStatus = json.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().requestAddBank();
                }
            } else {
                String message = json.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().requestFail(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
