/*
 * HTTP callback for a gift-info request that reports every outcome to the GiftGrabPresenter's
 * view. A transport failure or a ResStatus other than "0" passes its message to getGiftInfoFail. A
 * success unwraps ResData.FAPQueryResult and maps it with Gson into a GiftInfoBean for
 * getGiftInfoSucc. When the presenter has no view, the view call is skipped. Mapping failures log
 * the raw JSON to Crashlytics and send a generic error, while malformed envelope JSON is only
 * printed.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * description:请求礼品信息，解析失败时上报
 **/
public final class SafeGiftInfoCallback implements HttpEventCallBack {
    /**
     * Works like GiftDetailInfoHttpCallback, but it reports bean parsing failures instead of letting them
     * escape.
     */
    public final GiftGrabPresenter presenter;

    public SafeGiftInfoCallback(GiftGrabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, @NotNull HttpRetId retId, @NotNull String errMsg) {
        Intrinsics.checkNotNullParameter(retId, "httpStatus");
        Intrinsics.checkNotNullParameter(errMsg, "msg");
        // On a transport failure, the error message is passed to the view unchanged.
        if (GiftGrabPresenter.getViewOf(this.presenter) != null) {
            GiftGrabPresenter.getViewOf(this.presenter).getGiftInfoFail(errMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, @NotNull Object response) {
        Intrinsics.checkNotNullParameter(response, "content");
        try {
            // The response is cast to String and parsed as the envelope holding ResStatus, ResMsg
            // and ResData.
            JSONObject jsonObject = new JSONObject((String) response);
            // optString gives "" for a missing field, so an absent ResStatus also counts as
            // failure. An absent ResMsg is forwarded as "".
            if (!TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                String resMsg = jsonObject.optString("ResMsg");
                if (GiftGrabPresenter.getViewOf(this.presenter) != null) {
                    GiftGrabCallback view = GiftGrabPresenter.getViewOf(this.presenter);
                    Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                    view.getGiftInfoFail(resMsg);
                    return;
                }
                return;
            }
            // optJSONObject returns null when ResData is missing or is not an object. The Kotlin
            // check then throws NullPointerException, which the JSONException catch below does not
            // handle.
            JSONObject resData = jsonObject.optJSONObject("ResData");
            Intrinsics.checkNotNullExpressionValue(resData, "jsonObject.optJSONObject(\"ResData\")");
            // get throws JSONException when FAPQueryResult is absent, which ends in the outer
            // catch. toString turns the nested value back into JSON text for Gson.
            String replayJson = resData.get("FAPQueryResult").toString();
            try {
                // This inner try covers both Gson mapping and delivery to the view. An exception
                // thrown by getGiftInfoSucc is therefore also reported and answered with "System
                // error".
                GiftInfoBean bean = new Gson().fromJson(replayJson, GiftInfoBean.class);
                if (GiftGrabPresenter.getViewOf(this.presenter) != null) {
                    GiftGrabCallback view = GiftGrabPresenter.getViewOf(this.presenter);
                    Intrinsics.checkNotNullExpressionValue(bean, "bean");
                    view.getGiftInfoSucc(bean);
                    return;
                }
                return;
            } catch (Exception e) {
                // The payload is logged before the exception is recorded, so the crash report
                // carries the JSON that failed to map.
                CrashlyticsUtils.log(replayJson);
                CrashlyticsUtils.recordException(e);
                if (GiftGrabPresenter.getViewOf(this.presenter) != null) {
                    GiftGrabPresenter.getViewOf(this.presenter).getGiftInfoFail("System error");
                    return;
                }
                return;
            }
        } catch (JSONException e2) {
            // Envelope parse errors stop here without any view call, so the screen receives
            // neither success nor failure.
            e2.printStackTrace();
        }
    }

    /**
     * Transfer progress is ignored.
     */
    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }
}
