/*
 * Handles the response of a submit request for WalletEmailPresenter. On ResStatus "0" it passes an
 * integer state to submitSucc, and on any other status, transport failure or JSON error it passes
 * a message to submitFail. The view is looked up from the presenter each time and skipped when
 * null.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitCallback implements HttpEventCallBack {
    public final WalletEmailPresenter presenter;

    public SubmitCallback(WalletEmailPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void OnHttpReceived(int pos, long receivedBytes, long alreadyReceivedTotal) {

    }

    @Override
    public void onHttpFail(int pos, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        if (WalletEmailPresenter.currentView(presenter) != null) {
            WalletEmailPresenter.currentView(presenter).submitFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int pos, @NotNull Object res) {
        try {
            JSONObject jsonObject = new JSONObject((String) res);
            // A missing ResStatus reads as empty and so counts as failure.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");

                // The state comes from a ResStatus key inside ResData, which is separate from the
                // top-level ResStatus checked above; getInt throws when it is absent, routing that
                // case to submitFail.
                int state = resData.getInt("ResStatus");

                if (WalletEmailPresenter.currentView(presenter) != null) {
                    WalletEmailPresenter.currentView(presenter).submitSucc(state);
                }

            } else {

                String resMsg = jsonObject.optString("ResMsg");

                if (WalletEmailPresenter.currentView(presenter) != null) {
                    WalletEmailPresenter.currentView(presenter).submitFail(resMsg);
                }
            }

        } catch (JSONException e) {
            // A null exception message is passed as "null", and the error is also recorded through
            // CrashlyticsUtils.
            if (WalletEmailPresenter.currentView(presenter) != null) {
                WalletEmailPresenter.currentView(presenter).submitFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
