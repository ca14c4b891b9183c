/*
 * Turns a shake HTTP reply into calls on the UnionTransactionPresenter's view. A reply whose
 * ResCode is "0" passes the raw JSON to shakeSuccess. Any other code sends its ResMsg to
 * shakeFail, and transport failures send their message there too. Nothing is delivered without a
 * view.
 */
package com.valdenix.hcesdk.authcode;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ShakeCallback implements HttpEventCallBack {
    public final UnionTransactionPresenter presenter;

    public ShakeCallback(UnionTransactionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int code, long rcvLen, long sum) {

    }

    @Override
    public void onHttpFail(int code, HttpRetId retId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().shakeFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int code, final Object object) {
        if (presenter.getView() == null) return;
        if (presenter.getView() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) object);
                // Like PayCashCallback, success is decided by ResCode rather than ResStatus.
                if (TextUtils.equals(jsonObject.optString("ResCode"), "0")) {
                    presenter.getView().shakeSuccess((String) object);
                } else {
                    String resMsg = jsonObject.optString("ResMsg");
                    presenter.getView().shakeFail(resMsg);
                }
            } catch (JSONException e) {
                // Invalid JSON is only logged, and the view is not called.
                e.printStackTrace();
            }
        }
    }
}
