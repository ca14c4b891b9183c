/*
 * Reads the reply to the auto top-up update. ResStatus "0" passes the server's setAutoTopUp flag
 * to enableAutoTopSuc, and any other status or a network failure passes a message to requestFail.
 * A reply that is not valid JSON is only printed, so the view gets no call, and nothing is called
 * while the presenter has no view.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for setting auto top-up; reports the resulting flag to AutoTopUpView.
 */
public class EnableAutoTopUpCallback implements HttpEventCallBack {
    public final AutoTopUpPresenter presenter;

    public EnableAutoTopUpCallback(AutoTopUpPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Download progress is not tracked for this request.
     */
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
                // optBoolean gives false when the key is missing or not a boolean.
                Boolean setAutoTopUp = resData.optBoolean("setAutoTopUp");
                if (presenter.getView() != null) {
                    presenter.getView().enableAutoTopSuc(
                            setAutoTopUp
                    );
                }
            } else {
                // When ResMsg is absent, optString gives "", and requestFail receives an empty
                // message.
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
