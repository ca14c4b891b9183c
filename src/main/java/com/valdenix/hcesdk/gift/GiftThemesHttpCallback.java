/*
 * Maps the gift-theme list response onto GiftThemesPresenter's view. ResStatus "0" has the whole
 * ResData object parsed by Gson into a GiftThemesBean for getListSucc. Any other status, or a
 * transport failure, passes a message to getListFail. The view is fetched with
 * GiftThemesPresenter.viewOf before each delivery, and nothing is sent when it is null. Malformed
 * JSON is printed and recorded with CrashlyticsUtils, and the view then gets no callback.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.GiftThemesBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftThemesHttpCallback implements HttpEventCallBack {
    public final GiftThemesPresenter presenter;

    @Override
    public void OnHttpReceived(int status, long current, long total) {
    }

    @Override
    public void onHttpSuccess(int status, @NotNull Object content) {
        Intrinsics.checkNotNullParameter(content, "content");

        try {
            JSONObject jsonObject = new JSONObject((String) content);
            String resStatus = jsonObject.optString("ResStatus");
            // A missing ResStatus reads as an empty string, so it takes this failure branch along
            // with every non-"0" value.
            if (!TextUtils.equals(resStatus, "0")) {
                String resMsg = jsonObject.optString("ResMsg");
                if (GiftThemesPresenter.viewOf(this.presenter) != null) {
                    GiftThemesCallback view = GiftThemesPresenter.viewOf(this.presenter);
                    Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                    view.getListFail(resMsg);
                }

            } else {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                // A missing ResData makes optJSONObject return null, and this check throws before
                // Gson runs.
                Intrinsics.checkNotNullExpressionValue(resData, "jsonObject.optJSONObject(\"ResData\")");
                // ResData is re-serialised to text so that Gson maps the whole object, not one
                // nested field, onto the bean.
                GiftThemesBean giftThemesBean = new Gson().fromJson(resData.toString(), GiftThemesBean.class);
                if (GiftThemesPresenter.viewOf(this.presenter) != null) {
                    GiftThemesCallback view = GiftThemesPresenter.viewOf(this.presenter);
                    Intrinsics.checkNotNullExpressionValue(giftThemesBean, "giftThemesBean");
                    view.getListSucc(giftThemesBean);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }

    }

    @Override
    public void onHttpFail(int status, @NotNull HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (GiftThemesPresenter.viewOf(this.presenter) != null) {
            GiftThemesPresenter.viewOf(this.presenter).getListFail(msg);
        }

    }

    /**
     * Stores the presenter only; the view is resolved for each response.
     */
    public GiftThemesHttpCallback(GiftThemesPresenter presenter) {
        this.presenter = presenter;
    }
}
