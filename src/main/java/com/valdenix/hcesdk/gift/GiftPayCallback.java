/*
 * Handles the profile query that GiftPayDialog starts and chains the actual gift payment. On
 * ResCode "0" it copies FAPTimestamp from ResData into the shared parameter map, adds the customer
 * number and swaps a touchID flag of "1" for a generated touch ID. It then posts the map to
 * PAY_GIFT, and GiftPayResultCallback handles the reply. Any other code, or an HTTP failure, sends
 * payGiftFail to the view.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;

import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.TouchIdUtils;

import java.util.Map;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class GiftPayCallback implements HttpEventCallBack {
    public final GiftPayPresenter presenter;
    /**
     * This is the same map GiftPayDialog built; this callback adds keys to it and sends it as the
     * payment body.
     */
    public final Map<String, String> params;

    @Override
    public void onHttpSuccess(int status, @Nullable Object content) {
        try {
            // With no view attached, the response is ignored entirely.
            if (GiftPayPresenter.viewOf(this.presenter) != null) {
                JSONObject jsonObject = new JSONObject((String) content);
                String errCode = jsonObject.optString("ResCode");
                if (TextUtils.equals("0", errCode)) {
                    // getJSONObject and getString throw JSONException if ResData or FAPTimestamp
                    // is missing, and the catch below rethrows it unchanged.
                    String fAPTimestamp = jsonObject.getJSONObject("ResData").getString("FAPTimestamp");
                    Map<String, String> requestParams = this.params;
                    Intrinsics.checkNotNullExpressionValue(fAPTimestamp, "fAPTimestamp");
                    requestParams.put("FAPTimestamp", fAPTimestamp);
                    PaymentHttpApi requestModel = this.presenter.requestModel;
                    Intrinsics.checkNotNull(requestModel);
                    Map params = this.params;
                    GiftPayResultCallback callBack = new GiftPayResultCallback(this.presenter);
                    params.put("customerNo", SessionDataPlugin.getCustomerNo());
                    // A fingerprint payment sends a touch ID derived from the customer number
                    if (params.containsKey("touchID") && TextUtils.equals("1", params.get("touchID").toString())) {
                        // Every "P" is stripped from the customer number before it goes to
                        // generateTouchId, e.g. "P12345" becomes "12345"; the flag is replaced
                        // only when its value is exactly "1".
                        params.put("touchID", TouchIdUtils.generateTouchId(SessionDataPlugin.getCustomerNo().replace("P", "")));
                    }

                    (new HttpCommon(requestModel.context, callBack)).post(params, ApiUrls.PAY_GIFT, 203);
                } else {
                    GiftPayPresenter.viewOf(this.presenter).payGiftFail(jsonObject.optString("ResMsg"));
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including JSON errors, reaches the HTTP layer as-is instead of being
            // reported to the view.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onHttpFail(int status, @Nullable HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (GiftPayPresenter.viewOf(this.presenter) != null) {
            GiftPayPresenter.viewOf(this.presenter).payGiftFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int status, long current, long total) {
    }

    public GiftPayCallback(GiftPayPresenter presenter, Map<String, String> params) {
        this.presenter = presenter;
        this.params = params;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original exception is thrown; the
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
