/*
 * Handles the server reply for a request about the card in cardNo and forwards the result to the
 * CardManagePresenter's view. A ResStatus of "0" passes ResData's setAutoTopUp flag to
 * enableAutoTopSuc. Any other status sends ResMsg to dealFail and records the failure with
 * Crashlytics, logging the card number only in masked form. A JSON parse error is only logged and
 * recorded, and the view gets no callback.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.text.RegexHelper;
import com.valdenix.hcesdk.text.StringFormatter;

public final class AutoTopUpStatusCallback implements HttpEventCallBack {
    @NotNull
    public final String cardNo;
    @NotNull
    public final CardManagePresenter presenter;

    public AutoTopUpStatusCallback(@NotNull CardManagePresenter presenter, @NotNull String cardNo) {
        super();
        this.presenter = presenter;
        this.cardNo = cardNo;
    }

    @Override
    public void onHttpFail(int requestId, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The view is looked up again for the call itself and skipped when viewOf returns null.
        if (CardManagePresenter.viewOf(presenter) != null) {
            CardManagePresenter.viewOf(presenter).dealFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int requestId, @NotNull Object content) {
        Intrinsics.checkNotNullParameter(content, "content");
        try {
            JSONObject jsonObject = new JSONObject((String) content);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject dataJson = jsonObject.optJSONObject("ResData");
                // A success reply without a ResData object fails this check and throws a
                // NullPointerException, which the JSONException handler does not catch.
                Intrinsics.checkNotNullExpressionValue(dataJson, "jsonObject.optJSONObject(\"ResData\")");
                // optBoolean returns false when setAutoTopUp is missing or not readable as a
                // boolean, so the view then receives false.
                boolean setAutoTopUp = dataJson.optBoolean("setAutoTopUp");
                if (CardManagePresenter.viewOf(presenter) != null) {
                    CardManagePresenter.viewOf(presenter).enableAutoTopSuc(setAutoTopUp);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (CardManagePresenter.viewOf(presenter) != null) {
                    Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                    CardManagePresenter.viewOf(presenter).dealFail(resMsg);
                }
                // Every character of the card number is masked before logging.
                CrashlyticsUtils.log(StringFormatter.format("\n                            Delete card failed: " + resMsg + "\n                            Card No: " + new RegexHelper("[\\s\\S]").replace(this.cardNo, "*") + "\n                            "));
                // The Error is built only to carry the message into Crashlytics and is never
                // thrown.
                CrashlyticsUtils.recordException(new Error(Intrinsics.stringPlus("Delete card failed: ", resMsg)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.log("Delete card failed");
            CrashlyticsUtils.recordException(new Error(Intrinsics.stringPlus("Delete card failed: ", e.getMessage())));
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long received, long total) {

    }
}
