/*
 * Handles the top-up limit query for a TopUpOrderPresenter. On ResStatus "0" it reads the minimum,
 * the maximum and the card top-up switch from ResData as strings and passes them to
 * limitQuerySuccess; other statuses and HTTP failures reach requestFail.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpLimitCallback implements HttpEventCallBack {
    public final TopUpOrderPresenter presenter;

    public TopUpLimitCallback(TopUpOrderPresenter presenter) {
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
            JSONObject json = new JSONObject((String) response);
            String resStatus = json.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resData = json.optJSONObject("ResData");
                // The values stay the strings sent by the server; a missing key becomes "" rather
                // than null.
                String maximumAmount = resData.optString("maximumAmount");
                String minimumAmount = resData.optString("minimumAmount");
                String enableCardTopUp = resData.optString("enableCardTopUp");
                if (presenter.getView() != null) {
                    // Mind the argument order: the minimum comes first even though the maximum is
                    // read first above.
                    presenter.getView().limitQuerySuccess(
                            minimumAmount,maximumAmount, enableCardTopUp
                    );
                }
            } else {
                String message = json.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().requestFail(message);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed; the view gets neither success nor failure.
            e.printStackTrace();
        }
    }
}
