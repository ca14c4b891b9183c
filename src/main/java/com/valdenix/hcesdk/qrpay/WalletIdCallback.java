/*
 * Receives the wallet-id lookup response for a UnionPayQrPresenter's view. On ResStatus "0" it
 * passes ResData's insId to walletIdSuccess; otherwise, or on a transport failure, it sends the
 * message to walletIdFail. Progress updates are ignored.
 */
package com.valdenix.hcesdk.qrpay;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletIdCallback implements HttpEventCallBack {

    public final UnionPayQrPresenter presenter;

    public WalletIdCallback(UnionPayQrPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // my.gov.cn.rrtx.http.HttpEventCallBack
    public void onHttpSuccess(int resultCode, Object resultBody) {
        try {
            JSONObject jsonObject = new JSONObject((String) resultBody);
            String resStatus = jsonObject.optString("ResStatus");
            // ResData is read before the status check, so it is fetched even for failed replies,
            // where only ResMsg is used.
            JSONObject resDataOject = jsonObject.optJSONObject("ResData");
            if (TextUtils.equals(resStatus, "0")) {
                // A missing insId reaches walletIdSuccess as an empty string from optString, not
                // null.
                String walletId = resDataOject.optString("insId");
                if (this.presenter.getView() != null) {
                    this.presenter.getView().walletIdSuccess(walletId);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (this.presenter.getView() != null) {
                    this.presenter.getView().walletIdFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // Unparseable bodies are printed only; neither view callback runs.
            e.printStackTrace();
        }
    }

    @Override // my.gov.cn.rrtx.http.HttpEventCallBack
    public void OnHttpReceived(int resultCode, long CurrentReceived, long Total) {
    }

    @Override // my.gov.cn.rrtx.http.HttpEventCallBack
    public void onHttpFail(int resultCode, HttpEventCallBack.HttpRetId ret_id, String failMessage) {
        if (this.presenter.getView() != null) {
            this.presenter.getView().walletIdFail(failMessage);
        }
    }
}
