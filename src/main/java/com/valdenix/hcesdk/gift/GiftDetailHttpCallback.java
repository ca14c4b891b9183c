/*
 * Turns the gift detail reply into one view call: a transport failure or a non-"0" ResStatus sends
 * a message to getGiftDetailFail, while status "0" maps ResData.FAPQueryResult with Gson to a
 * GiftReceiveBean for getGiftDetailSucc. The view is looked up again through
 * GiftDetailPresenter.viewOf before each use.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.GiftReceiveBean;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * description:请求礼品详细信息
 **/
public final class GiftDetailHttpCallback implements HttpEventCallBack {
    public final GiftDetailPresenter presenter;

    public GiftDetailHttpCallback(GiftDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The failure is dropped without notice when the view is already detached.
     */
    @Override
    public void onHttpFail(int requestId, @NotNull HttpRetId retId, @NotNull String errMsg) {
        // The second argument only names the value in the exception message.
        Intrinsics.checkNotNullParameter(retId, "httpStatus");
        Intrinsics.checkNotNullParameter(errMsg, "msg");
        if (GiftDetailPresenter.viewOf(this.presenter) != null) {
            GiftDetailPresenter.viewOf(this.presenter).getGiftDetailFail(errMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, @NotNull Object response) {
        Intrinsics.checkNotNullParameter(response, "content");
        try {
            // A non-String content throws ClassCastException, and the catch below does not handle
            // it.
            JSONObject jsonObject = new JSONObject((String) response);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                // A missing ResData makes the checkNotNull below throw, and that is not a
                // JSONException.
                JSONObject resData = jsonObject.optJSONObject("ResData");
                // get then returns FAPQueryResult as an object or a string; its toString is JSON
                // text either way, so Gson can read both.
                Intrinsics.checkNotNullExpressionValue(resData, "jsonObject.optJSONObject(\"ResData\")");
                // get() throws JSONException when FAPQueryResult is missing; that is only printed,
                // and the view gets no callback.
                String replayJson = resData.get("FAPQueryResult").toString();
                // A null or empty result makes Gson return null, which the bean check then
                // rejects.
                GiftReceiveBean bean = new Gson().fromJson(replayJson, GiftReceiveBean.class);
                if (GiftDetailPresenter.viewOf(this.presenter) != null) {
                    GiftDetailCallback view = GiftDetailPresenter.viewOf(this.presenter);
                    // The bean is checked only when a view exists, so a null bean with no view
                    // ends quietly.
                    Intrinsics.checkNotNullExpressionValue(bean, "bean");
                    view.getGiftDetailSucc(bean);
                    return;
                }
                // With no view the success is dropped, and the early returns keep the failure
                // branch from running.
                return;
            }
            // Any ResStatus other than "0", including a missing one, counts as failure.
            String resMsg = jsonObject.optString("ResMsg");
            if (GiftDetailPresenter.viewOf(this.presenter) != null) {
                GiftDetailCallback view = GiftDetailPresenter.viewOf(this.presenter);
                // optString never returns null, so this check always passes and a missing ResMsg
                // reaches the view as "".
                Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                view.getGiftDetailFail(resMsg);
            }
        } catch (JSONException e) {
            // Example: a body of "<html>" fails in the JSONObject constructor and ends here with
            // no view call.
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }
}
