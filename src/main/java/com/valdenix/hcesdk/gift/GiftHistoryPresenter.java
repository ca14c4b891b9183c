/*
 * Loads a page of received or sent gift history over HTTP and hands the parsed result to the
 * attached GiftHistoryCallback view. loadHistory builds the request with a fixed page size of ten
 * and a HistoryCallback that remembers the list type. On success, that callback checks ResStatus,
 * reads ResData.FAPPaging.maxRows as an integer and parses ResData.FAPQueryResult into the bean
 * for that type. HTTP failures and non-zero statuses both reach getGiftHistoryListFail with a
 * message. Each view call is skipped when no view is attached.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.GiftSendHistoryBean;
import my.gov.norlenix.paybills.bean.ReceiveHistoryBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class GiftHistoryPresenter extends BasePresenter2<GiftHistoryCallback> {
    public GiftHistoryPresenter(@NotNull Context context) {
        this.requester = new PaymentHttpApi(context);
    }

    public static final GiftHistoryCallback getViewOf(GiftHistoryPresenter presenter) {
        return presenter.getView();
    }

    /**
     * type selects the list: 0 loads received history, and any other value loads sent history. page
     * is passed through unchanged.
     */
    public final void loadHistory(int type, @NotNull String qDate, @NotNull String page) {
        Intrinsics.checkNotNullParameter(qDate, "qDate");
        Intrinsics.checkNotNullParameter(page, "page");
        PaymentHttpApi paymentHttpApi = this.requester;
        // requester is set in the constructor; this check throws if it is null.
        Intrinsics.checkNotNull(paymentHttpApi);
        HistoryCallback callBack = new HistoryCallback(type, this);
        // The request uses the requester's context and reports back to the callback created above.
        HttpCommon httpCommon = new HttpCommon(paymentHttpApi.context, callBack);
        HashMap map = MapBuilder.hashMapOf("queryDate", qDate, "page", page);
        // The page size is fixed at ten. HistoryListUpdater divides the gift count by the same ten
        // to get the page count.
        map.put("limit", "10");
        if (type == 0) {
            // The last argument differs per list, 204 for received and 205 for sent, and is passed
            // to HttpCommon with the request.
            httpCommon.post(map, ApiUrls.RECEIVE_HISTORY_URL, 204);
        } else {
            httpCommon.post(map, ApiUrls.SEND_HISTORY_URL, 205);
        }
    }

    /**
     * Keeps the list type so that the response body is parsed into the matching bean.
     */
    public static final class HistoryCallback implements HttpEventCallBack {
        public HistoryCallback(int type, GiftHistoryPresenter presenter) {
            this.type = type;
            this.presenter = presenter;
        }

        @Override
        public void onHttpFail(int httpErrId, @NotNull HttpRetId httpStatus, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
            Intrinsics.checkNotNullParameter(msg, "msg");
            // The view may have been detached by the time the response arrives, so it is checked
            // before use.
            if (GiftHistoryPresenter.getViewOf(presenter) != null) {
                GiftHistoryPresenter.getViewOf(presenter).getGiftHistoryListFail(msg);
            }
        }

        @Override
        public void OnHttpReceived(int httpErrCode, long bytesReceived, long bytesTotal) {
        }

        @Override
        public void onHttpSuccess(int httpErrCode, @NotNull Object object) {
            Intrinsics.checkNotNullParameter(object, "content");
            try {
                // The body is cast to String and parsed as JSON. A ResStatus of "0" means success;
                // anything else takes the failure branch.
                JSONObject json = new JSONObject((String) object);
                String value = json.optString("ResStatus");
                if (TextUtils.equals(value, "0")) {
                    json = json.optJSONObject("ResData");
                    Intrinsics.checkNotNullExpressionValue(json, "jsonObject.optJSONObject(\"ResData\")");
                    // get throws JSONException when maxRows or FAPQueryResult is missing, which
                    // sends control to the catch below.
                    Object node = json.optJSONObject("FAPPaging").get("maxRows");
                    int maxRows = Integer.parseInt(node.toString());
                    node = json.get("FAPQueryResult");
                    String queryResult = node.toString();
                    GiftSendHistoryBean sendBean = null;
                    ReceiveHistoryBean receiveBean = null;
                    // Only the bean matching type is filled and the other stays null, so the view
                    // must read the one for the list it requested.
                    if (type == 0) {
                        receiveBean = new Gson().fromJson(queryResult, ReceiveHistoryBean.class);
                    } else {
                        sendBean = new Gson().fromJson(queryResult, GiftSendHistoryBean.class);
                    }
                    if (GiftHistoryPresenter.getViewOf(presenter) != null) {
                        GiftHistoryPresenter.getViewOf(presenter).getGiftHistoryListSucc(receiveBean, sendBean, maxRows);
                    }
                } else {
                    // optString returns an empty string when ResMsg is absent, so the view still
                    // receives a non-null message.
                    value = json.optString("ResMsg");
                    if (GiftHistoryPresenter.getViewOf(presenter) != null) {
                        GiftHistoryCallback view = GiftHistoryPresenter.getViewOf(presenter);
                        Intrinsics.checkNotNullExpressionValue(value, "resMsg");
                        view.getGiftHistoryListFail(value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        }

        public final int type;
        public final GiftHistoryPresenter presenter;
    }

    @Nullable
    public PaymentHttpApi requester;
}
