/*
 * Handles the first step of gift creation: on a successful reply it copies FAPTimestamp from
 * ResData into the caller's parameter map, adds the session customer number, and posts that same
 * map to the create-gift URL, whose reply goes to ResultCallback. Any other code, or a transport
 * failure, is reported through the presenter's view as createGiftFail. The map is changed in
 * place, so the caller's map holds both added keys afterwards.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.Map;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class CreateGiftHttpCallback implements HttpEventCallBack {
    public final GiftPresenter presenter;
    public final Map<String, String> params;

    public CreateGiftHttpCallback(GiftPresenter presenter, Map<String, String> params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    @Override
    public void onHttpFail(int requestId, @Nullable HttpEventCallBack.HttpRetId httpRetId, @NotNull String msg) {
        if (GiftPresenter.getViewOf(this.presenter) != null)
            GiftPresenter.getViewOf(this.presenter).createGiftFail(msg);
    }

    @Override
    public void onHttpSuccess(int requestCode, @Nullable Object response) {
        try {
            // When the view is null the reply is ignored entirely, so no create-gift request is
            // sent.
            if (GiftPresenter.getViewOf(presenter) != null) {
                JSONObject jsonObject = new JSONObject((String) response);
                // Only ResCode "0" continues; any other code is reported to the view as a
                // failure.
                if (TextUtils.equals("0", jsonObject.optString("ResCode"))) {
                    JSONObject resData = jsonObject.getJSONObject("ResData");
                    String fAPTimestamp = resData.getString("FAPTimestamp");
                    params.put("FAPTimestamp", fAPTimestamp);
                    PaymentHttpApi paymentHttpApi = presenter.service;
                    Map<String, String> integratedCodeParams = params;
                    HttpEventCallBack createGiftCallback = new ResultCallback(this.presenter);
                    integratedCodeParams.put("customerNo", SessionDataPlugin.getCustomerNo());
                    // The last argument to post works out to 201.
                    new HttpCommon(paymentHttpApi.context, createGiftCallback).post(integratedCodeParams, ApiUrls.CREATE_GIFT, 1 + 200);
                } else {
                    // If ResMsg is absent the ResCode itself is shown, e.g. a reply of
                    // {"ResCode":"9"} reports "9".
                    GiftPresenter.getViewOf(presenter).createGiftFail(jsonObject.optString("ResMsg", jsonObject.optString("ResCode")));
                }
            }
        } catch (Throwable thrown) {
            // A missing ResData or FAPTimestamp, or a response that is not a String, ends up here
            // and escapes as an unchecked throw instead of reaching the view.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
