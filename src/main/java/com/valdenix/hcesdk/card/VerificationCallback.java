/*
 * Handles the payment password check started by VerificationPresenter.checkPwd. ResStatus "0"
 * calls virficationSuccess with no data. Any other status, or an HTTP failure, sends ResMsg or the
 * error text to requestFail.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCallback implements HttpEventCallBack {
    public final VerificationPresenter presenter;

    public VerificationCallback(VerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int retId, HttpRetId requestTag, String msg) {
        if(presenter.getView() != null) {
            presenter.getView().requestFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int retId, Object responseObj) {
        if(presenter.getView() != null) {
            try {
                String result = (String) responseObj;
                JSONObject json = new JSONObject(result);
                String status = json.optString("ResStatus");
                // Only the status is read on success; the rest of the body is ignored.
                if (TextUtils.equals(status, "0")) {
                    if (presenter.getView() != null) {
                        presenter.getView().virficationSuccess();
                    }
                } else {
                    String msg = json.optString("ResMsg");
                    if (presenter.getView() != null) {
                        presenter.getView().requestFail(msg);
                    }
                }
            } catch (JSONException e) {
                // Unlike HideResultCallback, a malformed body is only logged here, so the view
                // gets no call at all.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

    }
}
