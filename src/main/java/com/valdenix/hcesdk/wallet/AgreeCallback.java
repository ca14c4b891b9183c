/*
 * Receives the HTTP outcome of an agreement request and forwards it to the view held by
 * WalletAgreementPresenter. It calls agreeSuc when the response's ResStatus is "0" and calls
 * agreeFail with a message otherwise. Every path looks the view up through the presenter and skips
 * the view call when it is null.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class AgreeCallback implements HttpEventCallBack {

    /**
     * Source of the current view, which is read fresh at each callback rather than cached here.
     */
    public final WalletAgreementPresenter presenter;

    public AgreeCallback(WalletAgreementPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Progress updates are ignored; only the final success or failure matters here.
     */
    @Override
    public void OnHttpReceived(int pos, long receivedBytes, long alreadyReceivedTotal) {

    }

    @Override
    public void onHttpFail(int pos, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        // On a transport failure the library's message is passed through unchanged.
        if (WalletAgreementPresenter.currentView(presenter) != null) {
            WalletAgreementPresenter.currentView(presenter).agreeFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int pos, @NotNull Object res) {
        try {
            // The body arrives as Object and is cast to String before parsing, and a body that is
            // not valid JSON lands in the catch below.
            JSONObject jsonObject = new JSONObject((String) res);
            // optString yields an empty string when ResStatus is absent, so a missing status
            // counts as failure, not success.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {

                if (WalletAgreementPresenter.currentView(presenter) != null) {
                    WalletAgreementPresenter.currentView(presenter).agreeSuc();
                }

            } else {

                // ResMsg is read with optString, so agreeFail can receive an empty message when
                // the key is absent.
                String resMsg = jsonObject.optString("ResMsg");

                if (WalletAgreementPresenter.currentView(presenter) != null) {
                    WalletAgreementPresenter.currentView(presenter).agreeFail(resMsg);
                }
            }

        } catch (JSONException e) {
            // Parse errors are reported to the view and also recorded through CrashlyticsUtils,
            // and String.valueOf turns a null exception message into the text "null".
            if (WalletAgreementPresenter.currentView(presenter) != null) {
                WalletAgreementPresenter.currentView(presenter).agreeFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
