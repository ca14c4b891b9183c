/*
 * Turns the gift configuration reply into view calls: ResStatus "0" passes maxRecipients,
 * minAmount and hours from ResData to getConfigDataSuc, any other status passes ResMsg to
 * getConfigDataFail, and a transport failure passes its message there too.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftConfigCallback implements HttpEventCallBack {
    public final GiftPresenter presenter;

    public GiftConfigCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    @Override
    public void onHttpFail(int requestId, @NotNull HttpEventCallBack.HttpRetId httpRetId, @NotNull String msg) {
        if (GiftPresenter.getViewOf(this.presenter) != null) {
            GiftPresenter.getViewOf(this.presenter).getConfigDataFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, @NotNull Object response) {
        try {
            JSONObject webData = new JSONObject((String) response);
            if (TextUtils.equals(webData.optString("ResStatus"), "0")) {
                if (GiftPresenter.getViewOf(this.presenter) != null) {
                    JSONObject resData = webData.getJSONObject("ResData");
                    // optString yields an empty string for any of the three keys that is absent,
                    // so the view may receive "" rather than null.
                    GiftPresenter.getViewOf(presenter).getConfigDataSuc(resData.optString("maxRecipients"),
                            resData.optString("minAmount"), resData.optString("hours")
                    );
                }
            } else {
                String resMsg = webData.optString("ResMsg");
                if (GiftPresenter.getViewOf(this.presenter) != null) {
                    GiftPresenter.getViewOf(this.presenter).getConfigDataFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // A malformed body or a missing ResData is only logged and recorded; the view gets
            // neither callback in that case.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
