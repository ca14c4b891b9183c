/*
 * Handles the reply to a set-default-card request for CardManagePresenter. ResStatus "0" calls
 * setDefaultSuc. Any other status calls setDefaultFail with ResMsg and also writes a masked log
 * line and a recorded Error to the crash reporter. A transport failure calls setDefaultFail with
 * the library's message, and progress callbacks are ignored.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.text.RegexHelper;
import com.valdenix.hcesdk.text.StringFormatter;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class SetDefaultCallback implements HttpEventCallBack {
    public final CardManagePresenter presenter;
    /**
     * Used only to build the masked log entry.
     */
    public final String cardNo;

    public SetDefaultCallback(CardManagePresenter presenter, String cardNo) {
        this.presenter = presenter;
        this.cardNo = cardNo;
    }

    public void onHttpSuccess(int code, @NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "content");

        try {
            JSONObject jsonObject = new JSONObject((String) object);
            // Success carries no payload to read; only the status is checked.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                if (CardManagePresenter.viewOf(presenter) != null) {
                    CardManagePresenter.viewOf(presenter).setDefaultSuc();
                }
            } else {
                String error = jsonObject.optString("ResMsg");
                if (CardManagePresenter.viewOf(presenter) != null) {
                    CardManagePresenter.viewOf(presenter).setDefaultFail(error);
                }

                String msg = "Delete card failed: " + error;
                // Every character of cardNo matches [\s\S] and is replaced with "*", so the log
                // keeps only the number's length.
                CrashlyticsUtils.log(StringFormatter.trimIndent("\n                            " + msg + "\n                            Card No: " + (new RegexHelper("[\\s\\S]")).replace(cardNo, "*") + "\n                            "));
                CrashlyticsUtils.recordException((Throwable) (new Error("Delete card failed: " + error)));
            }
        } catch (JSONException e) {
            // A malformed reply is logged and recorded but produces no setDefaultFail call, so the
            // view is not told.
            e.printStackTrace();
            CrashlyticsUtils.log("Delete card failed");
            CrashlyticsUtils.recordException((Throwable) (new Error("Delete card failed: " + e.getMessage())));
        }

    }

    public void onHttpFail(int code, @NotNull HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (CardManagePresenter.viewOf(presenter) != null) {
            CardManagePresenter.viewOf(presenter).setDefaultFail(msg);
        }

    }

    public void OnHttpReceived(int code, long currentBytes, long totalBytes) {

    }
}
