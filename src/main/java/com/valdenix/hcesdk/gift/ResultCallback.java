/*
 * Handles the create-gift reply requested by CreateGiftHttpCallback: ResStatus "0" hands giftNo
 * from ResData to createGiftSucc, any other status hands ResMsg to createGiftFail, and a transport
 * failure hands its message to createGiftFail as well.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultCallback implements HttpEventCallBack {
    public final GiftPresenter presenter;

    public ResultCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    @Override
    public void onHttpFail(int requestId, @NotNull HttpEventCallBack.HttpRetId httpRetId, @NotNull String msg) {
        if (GiftPresenter.getViewOf(this.presenter) != null) {
            GiftPresenter.getViewOf(this.presenter).createGiftFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, @NotNull Object response) {
        try {
            JSONObject webData = new JSONObject((String) response);
            if (TextUtils.equals(webData.optString("ResStatus"), "0")) {
                if (GiftPresenter.getViewOf(this.presenter) != null) {
                    JSONObject resData = webData.getJSONObject("ResData");
                    // A ResData without giftNo reaches createGiftSucc as an empty string, not as a
                    // failure.
                    GiftPresenter.getViewOf(presenter).createGiftSucc(resData.optString("giftNo"));
                }
            } else {
                String resMsg = webData.optString("ResMsg");
                if (GiftPresenter.getViewOf(this.presenter) != null) {
                    GiftPresenter.getViewOf(this.presenter).createGiftFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // Unparseable replies, or a success without ResData, are only logged and recorded,
            // leaving the view with no success or failure call.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
