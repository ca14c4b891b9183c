/*
 * HTTP callback bound to one WalletUpPresenter. onHttpSuccess parses the JSON body, and on
 * ResStatus "0" reads ResData.userServiceAgreement and passes it to termUrlSuc. Any other status,
 * a parse error or a transport failure ends in termUrlFail, carrying the server message, the
 * exception message or the transport message. Progress callbacks are ignored. The view is fetched
 * through WalletUpPresenter.viewOf each time, so a detached view drops the result without notice.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the user service agreement URL for WalletUpPresenter's view.
 */
public final class WalletUpTermUrlCallback implements HttpEventCallBack {
    public final WalletUpPresenter presenter;

    public WalletUpTermUrlCallback(WalletUpPresenter presenter) {
        this.presenter = presenter;
    }

    public void onHttpSuccess(int code, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "content");

        try {
            // A non-String body throws ClassCastException, which the JSONException handler below
            // does not catch.
            JSONObject jsonObject = new JSONObject((String) object);
            // Compared as text: optString converts a numeric 0 to "0", so a number or a string
            // both match.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject jsonObj = jsonObject.optJSONObject("ResData");
                // ResData that is missing or not an object gives null, and this check then throws,
                // which is not a JSONException.
                Intrinsics.checkNotNullExpressionValue(jsonObj, "jsonObject.optJSONObject(\"ResData\")");
                // getString throws when userServiceAgreement is missing, and termUrlFail is then
                // shown with the parse message.
                String url = jsonObj.getString("userServiceAgreement");
                // The view may be detached by the time the response arrives, so it is checked
                // before each call.
                if (WalletUpPresenter.viewOf(presenter) != null) {
                    WalletUpPresenter.viewOf(presenter).termUrlSuc(url);
                }
            } else {
                // A missing ResMsg gives an empty string, so termUrlFail gets "" rather than null.
                String resMsg = jsonObject.optString("ResMsg");
                if (WalletUpPresenter.viewOf(presenter) != null) {
                    WalletUpPresenter.viewOf(presenter).termUrlFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // Parse errors reach the view and Crashlytics alike.
            if (WalletUpPresenter.viewOf(presenter) != null) {
                // String.valueOf turns a null exception message into the text "null".
                WalletUpPresenter.viewOf(presenter).termUrlFail(String.valueOf(e.getMessage()));
            }

            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }

    }

    public void onHttpFail(int code, @NotNull HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (WalletUpPresenter.viewOf(presenter) != null) {
            WalletUpPresenter.viewOf(presenter).termUrlFail(msg);
        }

    }

    public void OnHttpReceived(int code, long currentBytes, long totalBytes) {
    }
}
