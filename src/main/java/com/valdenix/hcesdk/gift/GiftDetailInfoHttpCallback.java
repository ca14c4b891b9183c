/*
 * Turns the gift-detail HTTP response into a call on the presenter's view. A ResStatus of "0" has
 * ResData.FAPQueryResult parsed by Gson into a GiftInfoBean and passed to getGiftInfoSucc.
 * Transport failures and other statuses pass a message to getGiftInfoFail. Every delivery goes
 * through GiftDetailPresenter.viewOf and is skipped when that returns null, so a response that
 * arrives after its view is gone is dropped.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.GiftInfoBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * description:请求礼品信息
 **/
public final class GiftDetailInfoHttpCallback implements HttpEventCallBack {
    /**
     * Reports to the presenter's current view, which may be null after detach.
     */
    public final GiftDetailPresenter presenter;

    /**
     * Holds only the presenter; the view is looked up again on each callback rather than captured
     * here.
     */
    public GiftDetailInfoHttpCallback(GiftDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, @NotNull HttpRetId retId, @NotNull String errMsg) {
        // An exception from these checks names the arguments httpStatus and msg, not retId and
        // errMsg.
        Intrinsics.checkNotNullParameter(retId, "httpStatus");
        Intrinsics.checkNotNullParameter(errMsg, "msg");
        // viewOf is called twice, so the null check and the delivery each read the presenter's
        // view at that moment.
        if (GiftDetailPresenter.viewOf(this.presenter) != null) {
            GiftDetailPresenter.viewOf(this.presenter).getGiftInfoFail(errMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, @NotNull Object response) {
        Intrinsics.checkNotNullParameter(response, "content");
        try {
            // The content is cast to String, and a non-String content raises ClassCastException,
            // which the JSONException handler below does not catch.
            JSONObject jsonObject = new JSONObject((String) response);
            // Any ResStatus other than "0", including a missing one, is reported through
            // getGiftInfoFail with ResMsg.
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                // If ResData is absent, optJSONObject returns null and this check throws before
                // any view callback.
                Intrinsics.checkNotNullExpressionValue(resData, "jsonObject.optJSONObject(\"ResData\")");
                // A missing FAPQueryResult throws JSONException, which is only printed, and no
                // callback fires.
                String replayJson = resData.get("FAPQueryResult").toString();
                // A JSON mismatch here throws a Gson exception that is not caught.
                GiftInfoBean bean = new Gson().fromJson(replayJson, GiftInfoBean.class);
                // Both branches return here, so the failure path below runs only for a status
                // other than "0".
                if (GiftDetailPresenter.viewOf(this.presenter) != null) {
                    GiftDetailCallback view = GiftDetailPresenter.viewOf(this.presenter);
                    Intrinsics.checkNotNullExpressionValue(bean, "bean");
                    view.getGiftInfoSucc(bean);
                    return;
                }
                return;
            }
            // optString gives an empty string when ResMsg is missing, so the view may receive
            // empty failure text.
            String resMsg = jsonObject.optString("ResMsg");
            if (GiftDetailPresenter.viewOf(this.presenter) != null) {
                GiftDetailCallback view = GiftDetailPresenter.viewOf(this.presenter);
                Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                view.getGiftInfoFail(resMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }
}
