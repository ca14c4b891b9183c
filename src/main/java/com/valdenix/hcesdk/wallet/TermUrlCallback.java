/*
 * Handles the terms-URL response for WalletAgreementPresenter by reading userServiceAgreement from
 * ResData and passing it to termUrlSuc. Other statuses, transport errors and parse errors reach
 * termUrlFail with a message. The view is fetched from the presenter at each use and skipped when
 * null.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class TermUrlCallback implements HttpEventCallBack {

    public final WalletAgreementPresenter presenter;

    public TermUrlCallback(WalletAgreementPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void OnHttpReceived(int pos, long receivedBytes, long alreadyReceivedTotal) {

    }

    @Override
    public void onHttpFail(int pos, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        if (WalletAgreementPresenter.currentView(presenter) != null) {
            WalletAgreementPresenter.currentView(presenter).termUrlFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int pos, @NotNull Object res) {
        try {
            JSONObject jsonObject = new JSONObject((String) res);
            // optString returns empty for a missing ResStatus, which fails this comparison.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");

                // getString throws JSONException when the key is absent, so a success response
                // without a URL still ends in termUrlFail; a non-string value such as a number is
                // converted to text.
                String url = resData.getString("userServiceAgreement");

                if (WalletAgreementPresenter.currentView(presenter) != null) {
                    WalletAgreementPresenter.currentView(presenter).termUrlSuc(url);
                }

            } else {

                String resMsg = jsonObject.optString("ResMsg");

                if (WalletAgreementPresenter.currentView(presenter) != null) {
                    WalletAgreementPresenter.currentView(presenter).termUrlFail(resMsg);
                }
            }

        } catch (JSONException e) {
            // Besides being passed to the view, parse errors are printed and recorded through
            // CrashlyticsUtils.
            if (WalletAgreementPresenter.currentView(presenter) != null) {
                WalletAgreementPresenter.currentView(presenter).termUrlFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
