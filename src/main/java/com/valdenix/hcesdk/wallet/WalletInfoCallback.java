/*
 * Handles the wallet info response for an AppVersionPresenter and reports it to that presenter's
 * view. A body with ResStatus "0" has its ResData object mapped by Gson into a WalletInfoBean for
 * requestSucc. Any other status, an HTTP failure or a JSON parse error goes to requestFail with a
 * message. Each branch looks the view up again and does nothing when none is attached.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.WalletInfoBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class WalletInfoCallback implements HttpEventCallBack {
    public final AppVersionPresenter presenter;

    public WalletInfoCallback(AppVersionPresenter instance) {
        this.presenter = instance;
    }

    public void onHttpFail(int type, @NotNull HttpEventCallBack.HttpRetId status, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(status, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AppVersionPresenter.viewOf(this.presenter) != null) {
            AppVersionPresenter.viewOf(this.presenter).requestFail(msg);
        }
    }

    public void onHttpSuccess(int type, @NotNull Object response) {
        Intrinsics.checkNotNullParameter(response, "content");
        try {
            // The response must be a String; the JSON is parsed from it.
            JSONObject object = new JSONObject((String) response);
            if (TextUtils.equals(object.optString("ResStatus"), "0")) {
                JSONObject optJSONObject = object.optJSONObject("ResData");
                // A missing or non-object ResData yields null here, and the null check then throws
                // an exception that the JSONException handler below does not catch.
                Intrinsics.checkNotNullExpressionValue(optJSONObject, "jsonObject.optJSONObject(\"ResData\")");
                WalletInfoBean fromJson = (WalletInfoBean) new Gson().fromJson(optJSONObject.toString(), WalletInfoBean.class);
                if (AppVersionPresenter.viewOf(this.presenter) != null) {
                    WalletVerifyView viewOf = AppVersionPresenter.viewOf(this.presenter);
                    Intrinsics.checkNotNullExpressionValue(fromJson, "bean");
                    viewOf.requestSucc(fromJson);
                    return;
                }
                return;
            }
            // An empty string is passed when ResMsg is absent.
            String optString = object.optString("ResMsg");
            if (AppVersionPresenter.viewOf(this.presenter) != null) {
                WalletVerifyView viewOf2 = AppVersionPresenter.viewOf(this.presenter);
                Intrinsics.checkNotNullExpressionValue(optString, "resMsg");
                viewOf2.requestFail(optString);
            }
        } catch (JSONException e) {
            // The exception message goes to the view, and the exception is also printed and
            // recorded for crash reporting.
            if (AppVersionPresenter.viewOf(this.presenter) != null) {
                AppVersionPresenter.viewOf(this.presenter).requestFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    /**
     * Progress reports are ignored.
     */
    public void OnHttpReceived(int type, long receiveBytes, long fileSum) {
    }
}
