/*
 * Handles the response of an auto-status request for WalletEmailPresenter. The integer autoStatus
 * inside ResData goes to requestSucc, and every other outcome goes to requestFail with a message.
 * The view is fetched from the presenter at each use and skipped when null.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class AutoStatusCallback implements HttpEventCallBack {

    public final WalletEmailPresenter presenter;

    public AutoStatusCallback(WalletEmailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void OnHttpReceived(int pos, long receivedBytes, long alreadyReceivedTotal) {

    }

    @Override
    public void onHttpFail(int pos, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        if (WalletEmailPresenter.currentView(presenter) != null) {
            WalletEmailPresenter.currentView(presenter).requestFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int pos, @NotNull Object res) {
        try {
            // The body is cast to String and parsed, and malformed JSON goes to the catch block.
            JSONObject jsonObject = new JSONObject((String) res);
            // A missing ResStatus reads as an empty string and so takes the failure branch.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");

                // getInt throws JSONException when autoStatus is missing or not numeric, which
                // sends that case to requestFail; a numeric string such as "1" is coerced to 1.
                int state = resData.getInt("autoStatus");

                if (WalletEmailPresenter.currentView(presenter) != null) {
                    WalletEmailPresenter.currentView(presenter).requestSucc(state);
                }

            } else {

                String resMsg = jsonObject.optString("ResMsg");

                if (WalletEmailPresenter.currentView(presenter) != null) {
                    WalletEmailPresenter.currentView(presenter).requestFail(resMsg);
                }
            }

        } catch (JSONException e) {
            // Parse failures are reported to the view and recorded via CrashlyticsUtils, and a
            // null exception message reaches the view as "null".
            if (WalletEmailPresenter.currentView(presenter) != null) {
                WalletEmailPresenter.currentView(presenter).requestFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
