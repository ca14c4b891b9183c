/*
 * Handles the upgrade-info response for WalletAgreementPresenter. On ResStatus "0" it maps ResData
 * to a WalletUpInfoBean with Gson and calls upSuc. Otherwise it calls upFail with the server's
 * ResMsg, the transport message or the JSON error text. Each view call is guarded by a null check
 * on the presenter's current view.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.WalletUpInfoBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpInfoCallback implements HttpEventCallBack {

    public final WalletAgreementPresenter presenter;

    public UpInfoCallback(WalletAgreementPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void OnHttpReceived(int pos, long receivedBytes, long alreadyReceivedTotal) {

    }

    @Override
    public void onHttpFail(int pos, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        if (WalletAgreementPresenter.currentView(presenter) != null) {
            WalletAgreementPresenter.currentView(presenter).upFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int pos, @NotNull Object res) {
        try {
            JSONObject jsonObject = new JSONObject((String) res);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                // ResData is re-serialized with toString and handed to Gson, so field mapping
                // follows the Gson rules of WalletUpInfoBean, and JSON keys without a matching
                // field are ignored.
                WalletUpInfoBean walletUpInfoBean = (new Gson()).fromJson(resData.toString(), WalletUpInfoBean.class);


                if (WalletAgreementPresenter.currentView(presenter) != null) {
                    WalletAgreementPresenter.currentView(presenter).upSuc(walletUpInfoBean);
                }

            } else {

                String resMsg = jsonObject.optString("ResMsg");

                if (WalletAgreementPresenter.currentView(presenter) != null) {
                    WalletAgreementPresenter.currentView(presenter).upFail(resMsg);
                }
            }

        } catch (JSONException e) {
            // A null exception message reaches upFail as "null", and the exception is also
            // recorded through CrashlyticsUtils.
            if (WalletAgreementPresenter.currentView(presenter) != null) {
                WalletAgreementPresenter.currentView(presenter).upFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
