/*
 * Delivers the shared-gift info response to the GiftInfoListener attached to
 * ShareGiftInfoPresenter. The result is a GiftInfoBean on getGiftInfoSucc or a message on
 * getGiftInfoFail. Transport failures pass their own message to the same failure method. Each
 * delivery asks getViewOf for the view and is skipped when it returns null. A JSONException,
 * including the one get throws when FAPQueryResult is missing, is printed and recorded through
 * CrashlyticsUtils, and the view is not called.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the gift info response: ResStatus "0" maps ResData.FAPQueryResult to a GiftInfoBean;
 * otherwise ResMsg becomes the failure text.
 */
public final class ShareGiftInfoHttpCallback implements HttpEventCallBack {
    /**
     * The presenter is stored as requester; its view is looked up again for every response.
     */
    public ShareGiftInfoHttpCallback(ShareGiftInfoPresenter presenter) {
        this.requester = presenter;
    }

    @Override
    public final void onHttpFail(int httpErrCode, @NotNull HttpRetId httpStatusMap, @NotNull String failedMsg) {
        Intrinsics.checkNotNullParameter(httpStatusMap, "httpStatus");
        Intrinsics.checkNotNullParameter(failedMsg, "msg");
        // Transport errors skip JSON parsing and forward the failure text unchanged.
        if (ShareGiftInfoPresenter.getViewOf(requester) != null) {
            ShareGiftInfoPresenter.getViewOf(requester).getGiftInfoFail(failedMsg);
        }
    }

    /**
     * Progress callbacks are ignored.
     */
    @Override
    public final void OnHttpReceived(int httpErrCode, long httpRespStrLength, long totalLength) {
    }

    @Override
    public final void onHttpSuccess(int httpErrCode, @NotNull Object httpRespStr) {
        Intrinsics.checkNotNullParameter(httpRespStr, "content");
        try {
            JSONObject jsonObject = new JSONObject((String) httpRespStr);
            // A missing ResStatus reads as an empty string and goes to the failure branch.
            if(TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                // optJSONObject returns null if ResData is missing; the following check then
                // throws rather than returning quietly.
                JSONObject resp = jsonObject.optJSONObject("ResData");
                Intrinsics.checkNotNullExpressionValue(resp, "jsonObject.optJSONObject(\"ResData\")");
                // FAPQueryResult is converted to a string and parsed again by Gson into the bean.
                String queryResult = resp.get("FAPQueryResult").toString();
                GiftInfoBean bean = new Gson().fromJson(queryResult, GiftInfoBean.class);
                if(ShareGiftInfoPresenter.getViewOf(requester) != null) {
                    GiftInfoListener view = ShareGiftInfoPresenter.getViewOf(requester);
                    Intrinsics.checkNotNullExpressionValue(bean, "bean");
                    view.getGiftInfoSucc(bean);
                }
            } else {
                // ResMsg becomes an empty string when it is absent, so the view may get empty
                // failure text.
                String resMsg = jsonObject.optString("ResMsg");
                if (ShareGiftInfoPresenter.getViewOf(requester) != null) {
                    GiftInfoListener view = ShareGiftInfoPresenter.getViewOf(requester);
                    Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                    view.getGiftInfoFail(resMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    /**
     * Holds the presenter whose view receives results; it is separate from the presenter's own
     * requester field.
     */
    public final ShareGiftInfoPresenter requester;
}
