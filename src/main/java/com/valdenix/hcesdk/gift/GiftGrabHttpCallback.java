/*
 * Runs a two-request gift grab. GiftGrabHttpCallback receives the first response, and on ResCode
 * "0" it posts the stored giftNo, the returned FAPTimestamp and the session customer number to
 * ApiUrls.GRAB_GIFT_URL. That post goes through a new HttpCommon built on the presenter's
 * requester context. The nested GrabSubmitCallback turns the submit response into grabGiftSucc or
 * grabGiftFail. Both callbacks resolve the view through GiftGrabPresenter.getViewOf at each step
 * and skip delivery when it is null; the first callback then also skips sending the second
 * request.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the first step of grabbing a gift: on a "0" ResCode it reads FAPTimestamp from ResData
 * and sends a second request that submits the grab; the submit result goes to GrabSubmitCallback.
 */
public final class GiftGrabHttpCallback implements HttpEventCallBack {
    /**
     * giftNo is kept so that the submit request can send it, since this callback reads only
     * ResCode, ResData and ResMsg from the first response.
     */
    public GiftGrabHttpCallback(GiftGrabPresenter grabPresenter, String giftNo) {
        this.grabPresenter = grabPresenter;
        this.giftNo = giftNo;
    }

    @Override
    public final void onHttpFail(int httpErrId, @Nullable HttpRetId httpStatus, @NotNull String msg) {
        // Only msg is checked; httpStatus may be null and is not used.
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The view can be detached by the time the response arrives, so failures are only
        // forwarded while getViewOf returns a view.
        if (GiftGrabPresenter.getViewOf(grabPresenter) != null) {
            GiftGrabPresenter.getViewOf(grabPresenter).grabGiftFail(msg);
        }
    }

    /**
     * Progress is not reported.
     */
    @Override
    public final void OnHttpReceived(int httpErrCode, long bytesReceived, long bytesTotal) {
    }

    @Override
    public final void onHttpSuccess(int httpErrCode, @Nullable Object object) {
        try {
            // When the view is gone, the response is not parsed and no submit request is sent, so
            // the grab stops after the first step.
            if (GiftGrabPresenter.getViewOf(grabPresenter) != null) {
                // Assumes the success payload is a JSON string; any other type fails the cast and
                // the exception is rethrown from the catch below.
                JSONObject json = new JSONObject((String) object);
                String value = json.optString("ResCode");
                // A missing ResCode reads as an empty string here, so that case and any non-"0"
                // code report ResMsg to the view as the failure text.
                if (TextUtils.equals("0", value)) {
                    // getJSONObject and getString throw JSONException when ResData or FAPTimestamp
                    // is missing, unlike the optString used for ResCode.
                    json = json.getJSONObject("ResData");
                    value = json.getString("FAPTimestamp");
                    // checkNotNull throws if the presenter has no requester, before the submit
                    // request is built.
                    PaymentHttpApi paymentHttpApi = grabPresenter.requester;
                    Intrinsics.checkNotNull(paymentHttpApi);
                    // A fresh GrabSubmitCallback holds the same presenter, so both steps report to
                    // the same view.
                    GrabSubmitCallback callBack = new GrabSubmitCallback(grabPresenter);
                    HttpCommon httpCommon = new HttpCommon(paymentHttpApi.context, callBack);
                    // The second request sends back the giftNo this callback was built with
                    // together with the timestamp just received, so the two calls must stay in
                    // this order.
                    HashMap map = MapBuilder.hashMapOf("giftNo", this.giftNo, "FAPTimestamp", value);
                    // customerNo is read from SessionDataPlugin when the submit is sent, not when
                    // this callback was built.
                    map.put("customerNo", SessionDataPlugin.getCustomerNo());
                    httpCommon.post(map, ApiUrls.GRAB_GIFT_URL, 207);
                } else {
                    // optString yields an empty string when ResMsg is missing, so the view may get
                    // empty failure text.
                    GiftGrabPresenter.getViewOf(grabPresenter).grabGiftFail(json.optString("ResMsg"));
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked JSONException, instead
            // of wrapping it or swallowing it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never actually produced. It only lets callers write
        // throw rethrow(thrown), so that the compiler sees the catch block end.
        throw (T) thrown;
    }

    /**
     * Handles the submit response: ResStatus "0" reports success; anything else passes ResMsg to
     * the view as the failure text.
     */
    public static final class GrabSubmitCallback implements HttpEventCallBack {
        /**
         * Keeps the presenter so the view is resolved when the submit response arrives, not when
         * the request is sent.
         */
        public GrabSubmitCallback(GiftGrabPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onHttpFail(int httpErrId, @NotNull HttpRetId httpStatus, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
            Intrinsics.checkNotNullParameter(msg, "msg");
            // Transport failures of the submit use the same grabGiftFail path as those of the
            // first step.
            if (GiftGrabPresenter.getViewOf(presenter) != null) {
                GiftGrabPresenter.getViewOf(presenter).grabGiftFail(msg);
            }
        }

        @Override
        public void OnHttpReceived(int httpErrCode, long bytesReceived, long bytesTotal) {
        }

        @Override
        public void onHttpSuccess(int httpErrCode, @NotNull Object object) {
            Intrinsics.checkNotNullParameter(object, "content");
            try {
                JSONObject json = new JSONObject((String) object);
                String value = json.optString("ResStatus");
                // This checks ResStatus, whereas the first step checked ResCode; the two responses
                // use different status keys.
                if (TextUtils.equals(value, "0")) {
                    // On success the view is only told that the grab went through; no response
                    // data is passed on.
                    if (GiftGrabPresenter.getViewOf(presenter) != null) {
                        GiftGrabPresenter.getViewOf(presenter).grabGiftSucc();
                    }
                } else {
                    value = json.optString("ResMsg");
                    if (GiftGrabPresenter.getViewOf(presenter) != null) {
                        GiftGrabCallback view = GiftGrabPresenter.getViewOf(presenter);
                        Intrinsics.checkNotNullExpressionValue(value, "resMsg");
                        view.grabGiftFail(value);
                    }
                }
            } catch (JSONException e) {
                // A malformed response is only logged, and the view gets neither a success nor a
                // failure callback.
                e.printStackTrace();
            }
        }

        /**
         * Presenter whose view receives the submit outcome.
         */
        public final GiftGrabPresenter presenter;
    }

    /**
     * Supplies the view through getViewOf and the requester whose context the submit request uses.
     */
    public final GiftGrabPresenter grabPresenter;
    public final String giftNo;
}
