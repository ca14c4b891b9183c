/*
 * Handles the PAY_GIFT response: a ResStatus of "0" calls payGiftSucc on the presenter's view, and
 * anything else calls payGiftFail with ResMsg. An HTTP failure passes its message to payGiftFail.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftPayResultCallback implements HttpEventCallBack {
    public final GiftPayPresenter presenter;

    @Override
    public void OnHttpReceived(int status, long current, long total) {
    }

    @Override
    public void onHttpSuccess(int status, @NotNull Object content) {
        Intrinsics.checkNotNullParameter(content, "content");

        try {
            JSONObject jsonObject = new JSONObject((String) content);
            // optString returns an empty string when ResStatus is absent, so a missing field
            // counts as a failure.
            String resStatus = jsonObject.optString("ResStatus");
            if (!TextUtils.equals(resStatus, "0")) {
                String resMsg = jsonObject.optString("ResMsg");
                // The view is checked before each call, and with none attached the result is
                // dropped.
                if (GiftPayPresenter.viewOf(this.presenter) != null) {
                    PayGiftCallback view = GiftPayPresenter.viewOf(this.presenter);
                    Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                    view.payGiftFail(resMsg);
                }
            } else if (GiftPayPresenter.viewOf(this.presenter) != null) {
                GiftPayPresenter.viewOf(this.presenter).payGiftSucc();
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed and recorded to Crashlytics; the view gets neither
            // success nor failure.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }

    }

    @Override
    public void onHttpFail(int status, @NotNull HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (GiftPayPresenter.viewOf(this.presenter) != null) {
            GiftPayPresenter.viewOf(this.presenter).payGiftFail(msg);
        }

    }

    public GiftPayResultCallback(GiftPayPresenter presenter) {
        this.presenter = presenter;
    }
}
