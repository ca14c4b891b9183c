/*
 * Reports a shake request's result to the TransactionDetailsPresenter's view, following the same
 * pattern as PayCashCallback. The reply is checked for a ResCode of "0". On success the raw text
 * goes to shakeSuccess, and otherwise ResMsg goes to shakeFail. Transport errors also reach
 * shakeFail.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ShakeCallback implements HttpEventCallBack {
    public final TransactionDetailsPresenter presenter;

    public ShakeCallback(TransactionDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int workId, long sendSize, long totalSize) {

    }

    @Override
    public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
        if (presenter.getView() != null) {

            presenter.getView().shakeFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int workId, Object ret) {
        // Parsing is skipped entirely once the view is gone.
        if (presenter.getView() == null) {
            return;
        }
        if (presenter.getView() != null) {

            try {
                JSONObject json = new JSONObject((String) ret);
                String resStatus = json.optString("ResCode");

                if (TextUtils.equals(resStatus, "0")) {
                    // The complete reply string is forwarded, not a parsed object.
                    presenter.getView().shakeSuccess((String) ret);
                } else {
                    String resMsg = json.optString("ResMsg");
                    presenter.getView().shakeFail(resMsg);
                }

            } catch (JSONException e) {
                // A parse error is logged and no callback reaches the view.
                e.printStackTrace();
            }
        }
    }
}
