/*
 * Handles the HTTP reply to a gift info query and reports it to the view attached to a
 * GiftInfoPresenter. A transport failure passes its message straight to the view's failure
 * callback. A reply that arrives is parsed as JSON. If its ResStatus is "0", the FAPQueryResult
 * object becomes a GiftInfoBean for the success callback; any other status sends ResMsg to the
 * failure callback. When no view is attached, the result is dropped.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.GiftInfoBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

public final class GiftInfoHttpCallback implements HttpEventCallBack {
    public final GiftInfoPresenter presenter;

    public GiftInfoHttpCallback(GiftInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int httpStatusCode, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The view is fetched when the reply arrives, so a screen that detached during the request
        // gets nothing.
        GiftInfoCallback currentView = GiftInfoPresenter.currentView(this.presenter);
        if (currentView != null) {
            currentView.getGiftInfoFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int httpStatusCode, @NotNull Object content) {
        Intrinsics.checkNotNullParameter(content, "content");
        try {
            // The content is cast to String. A malformed body raises JSONException, which is only
            // printed, so neither view callback runs.
            org.json.JSONObject jsonObject = new org.json.JSONObject((String) content);
            GiftInfoCallback currentView = null;
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                Object fapQueryResult = jsonObject.optJSONObject("ResData").get("FAPQueryResult");
                String fapQueryResultStr = fapQueryResult.toString();
                GiftInfoBean fapQueryResultBean = new Gson().fromJson(fapQueryResultStr, GiftInfoBean.class);
                currentView = GiftInfoPresenter.currentView(this.presenter);
                if (currentView != null) {
                    Intrinsics.checkNotNullExpressionValue(fapQueryResultBean, "bean");
                    currentView.getGiftInfoSucc(fapQueryResultBean);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                currentView = GiftInfoPresenter.currentView(this.presenter);
                if (currentView != null) {
                    Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                    currentView.getGiftInfoFail(resMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void OnHttpReceived(int httpStatusCode, long progress, long total) {
    }

}
