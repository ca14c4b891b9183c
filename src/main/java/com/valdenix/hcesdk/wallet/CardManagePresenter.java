/*
 * Drives a bank card detail screen through three server requests and reports the results to the
 * attached BankCardDetailView. getBanCardDetail hands its reply to CardDetailCallback.
 * verifyPassword and deleteCard each build a parameter map, post it through HttpCommon with
 * session2's context, and parse the reply in an anonymous callback, where ResStatus "0" means
 * success and any other status sends ResMsg to dealFail. Both add payPwd only for a non-empty psd
 * and call Analytics.logEvent only when isFingerprint is "1". That is the value the fingerprint
 * path in CardPaymentCallback passes, together with a null psd. viewOf gives outside callbacks the
 * same view.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.text.RegexHelper;
import com.valdenix.hcesdk.text.StringFormatter;
import com.valdenix.hcesdk.analytics.Analytics;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.util.ApiUrls;

public final class CardManagePresenter extends BasePresenter2<BankCardDetailView> {
    /**
     * Created from the constructor's Context, and all three request methods take their Context
     * from it.
     */
    @Nullable
    public PaymentHttpApi session2;

    public CardManagePresenter(@NotNull Context context) {
        super();
        session2 = new PaymentHttpApi(context);
    }

    // Gives callbacks outside this class access to the attached view.
    public static final BankCardDetailView viewOf(CardManagePresenter presenter) {
        return presenter.getView();
    }

    /**
     * Loads the card with this topUpNo; the result reaches the view through CardDetailCallback.
     */
    public final void getBanCardDetail(@NotNull String topUpNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topUpNo", topUpNo);
        // The callback is given both this presenter and topUpNo, so the result reaches the view
        // through viewOf.
        new HttpCommon(session2.context, new CardDetailCallback(this, topUpNo)).post(params, ApiUrls.BANK_CARD_DETAIL_URL, 5);
    }

    /**
     * Posts a password check. On success the view receives verifyPwdSuc; on an HTTP failure, a
     * non-zero status or a parse error it receives dealFail.
     */
    public final void verifyPassword(@Nullable String psd, @NotNull String isFingerprint) {
        PaymentHttpApi paymentHttpApi = session2;
        Intrinsics.checkNotNull(paymentHttpApi);
        HttpEventCallBack callback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

            }

            @Override
            public void onHttpFail(int requestId, @NotNull HttpRetId httpStatus, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (getView() != null) {
                    getView().dealFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int requestId, @NotNull Object content) {
                Intrinsics.checkNotNullParameter(content, "content");
                try {
                    JSONObject json = new JSONObject((String) content);
                    // optString yields an empty string for a missing ResStatus, so such a reply is
                    // treated as a failure.
                    if (TextUtils.equals(json.optString("ResStatus"), "0")) {
                        if (getView() != null) {
                            getView().verifyPwdSuc();
                        }
                    } else {
                        String resMsg = json.optString("ResMsg");
                        if (getView() != null) {
                            Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                            getView().dealFail(resMsg);
                        }
                    }
                } catch (JSONException e) {
                    // Unlike deleteCard, a parse error here still reaches the view through
                    // dealFail, so the screen is told the check failed.
                    if (getView() != null) {
                        getView().dealFail(String.valueOf(e.getMessage()));
                    }
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        };
        // With a null or empty psd, as on the fingerprint path, the map stays empty and the
        // request carries no fields from this method.
        HashMap params = new HashMap<>();
        if (!TextUtils.isEmpty(psd)) {
            MapBuilder.addSecure(paymentHttpApi.context, psd, params, "payPwd");
        }
        if (TextUtils.equals("1", isFingerprint)) {
            Analytics.logEvent("P", "", params, "touchID");
        }
        new HttpCommon(paymentHttpApi.context, callback).post(params, ApiUrls.VERIFY_PASSWORD_URL, 206);
    }

    /**
     * Posts a card deletion for bankNo and topUpNo. Success calls delCardSuc, while HTTP failures
     * and non-zero statuses call dealFail.
     */
    public final void deleteCard(@NotNull String bankNo, @NotNull String topUpNo, @Nullable String psd, @NotNull String isFingerprint) {
        PaymentHttpApi paymentHttpApi = session2;
        Intrinsics.checkNotNull(paymentHttpApi);
        HttpEventCallBack callback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

            }

            @Override
            public void onHttpFail(int requestId, @NotNull HttpRetId httpStatus, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (getView() != null) {
                    getView().dealFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int requestId, @NotNull Object content) {
                Intrinsics.checkNotNullParameter(content, "content");
                try {
                    JSONObject json = new JSONObject((String) content);
                    if (TextUtils.equals(json.optString("ResStatus"), "0")) {
                        if (getView() != null) {
                            getView().delCardSuc();
                        }
                    } else {
                        // The Crashlytics log below masks the original bankNo, spaces included, so
                        // "12 34" is logged as "*****".
                        String resMsg = json.optString("ResMsg");
                        if (getView() != null) {
                            Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                            getView().dealFail(resMsg);
                        }
                        // Every character of the card number is masked before logging.
                        CrashlyticsUtils.log(StringFormatter.format("\n                            Delete card failed: " + resMsg + "\n                            Card No: " + new RegexHelper("[\\s\\S]").replace(bankNo, "*") + "\n                            "));
                        CrashlyticsUtils.recordException(new Error(Intrinsics.stringPlus("Delete card failed: ", resMsg)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.log("Delete card failed");
                    CrashlyticsUtils.recordException(new Error(Intrinsics.stringPlus("Delete card failed: ", e.getMessage())));
                }
            }
        };
        HashMap params = new HashMap<>();
        // Spaces are stripped only for the request, so "1234 5678" is sent as "12345678". topUpNo
        // is sent unchanged.
        params.put("cardNo", bankNo.replace(" ", ""));
        params.put("topUpNo", topUpNo);
        // A null or empty psd, as CardPaymentCallback passes for a fingerprint deletion, leaves
        // payPwd out.
        if (!TextUtils.isEmpty(psd)) {
            MapBuilder.addSecure(paymentHttpApi.context, psd, params, "payPwd");
        }
        if (TextUtils.equals("1", isFingerprint)) {
            Analytics.logEvent("P", "", params, "touchID");
        }
        new HttpCommon(paymentHttpApi.context, callback).post(params, ApiUrls.DELETE_CARD_URL, 4);
    }
}
