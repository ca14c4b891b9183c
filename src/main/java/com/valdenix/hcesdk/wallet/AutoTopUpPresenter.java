/*
 * Sends auto top-up settings to the server and reports the outcome to the attached FullAmountView.
 * submitTopUp builds a parameter map and posts it through HttpCommon, using the context held by
 * session2. Its anonymous callback then parses the reply. ResStatus "0" calls submitSuc, any other
 * status sends ResMsg to submitFail, and a JSON parse error sends the exception message to
 * submitFail and records it with Crashlytics. Each view call is skipped when getView() returns
 * null. viewOf lets ThresholdAmountCallback reach the same view.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.analytics.Analytics;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.util.ApiUrls;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class AutoTopUpPresenter extends BasePresenter2<FullAmountView> {
    /**
     * Created in the constructor from the given Context. submitTopUp reads its context for every
     * request and throws if this public field has been set to null.
     */
    @Nullable
    public PaymentHttpApi session2;

    public AutoTopUpPresenter(@NotNull Context context) {
        super();
        session2 = new PaymentHttpApi(context);
    }

    // Gives callbacks outside this class access to the attached view.
    public static final FullAmountView viewOf(AutoTopUpPresenter presenter) {
        return presenter.getView();
    }

    public final void submitTopUp(@NotNull String topUpNo, @NotNull String thresholdAmount, @NotNull String autoAmount, boolean isFullAmount, @Nullable String psd, @NotNull String isFingerprint) {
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
                    getView().submitFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int requestId, @NotNull Object content) {
                Intrinsics.checkNotNullParameter(content, "content");
                try {
                    JSONObject json = new JSONObject((String) content);
                    // optString yields an empty string when ResStatus is missing, so a reply
                    // without it takes the failure branch.
                    if (TextUtils.equals(json.optString("ResStatus"), "0")) {
                        if (getView() != null) {
                            getView().submitSuc();
                        }
                    } else {
                        String resMsg = json.optString("ResMsg");
                        if (getView() != null) {
                            Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                            getView().submitFail(resMsg);
                        }
                    }
                } catch (JSONException e) {
                    if (getView() != null) {
                        getView().submitFail(String.valueOf(e.getMessage()));
                    }
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        };
        HashMap params = new HashMap<>();
        // Spaces are stripped, so "12 34" is sent as "1234".
        params.put("topUpNo", topUpNo. replace(" ", ""));
        params.put("thresholdAmount", thresholdAmount);
        // In full-amount mode the autoAmount argument is ignored: topUpFull is "1" and autoAmount
        // is "0". Otherwise topUpFull is "0" and the given amount is sent. thresholdAmount is sent
        // in both cases.
        if (isFullAmount) {
            params.put("topUpFull", "1");
            params.put("autoAmount", "0");
        } else {
            params.put("topUpFull", "0");
            params.put("autoAmount", autoAmount);
        }
        // A null or empty psd leaves payPwd out of the request.
        if (!TextUtils.isEmpty(psd)) {
            MapBuilder.addSecure(paymentHttpApi.context, psd, params, "payPwd");
        }
        if (TextUtils.equals("1", isFingerprint)) {
            Analytics.logEvent("P", "", params, "touchID");
        }
        new HttpCommon(paymentHttpApi.context, callback).post(params, ApiUrls.SUBMIT_TOP_UP_URL, 4);
    }
}
