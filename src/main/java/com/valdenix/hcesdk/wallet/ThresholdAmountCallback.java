/*
 * HTTP callback that delivers a threshold amount from the server to the AutoTopUpPresenter's view.
 * On ResStatus "0" it reads thresholdAmount from ResData and passes it to getFullAmtSuc. Any other
 * status sends ResMsg to getFullAmtFail. An HTTP failure or a JSON parse error also ends in
 * getFullAmtFail, and the parse error is recorded with Crashlytics. Each view call is skipped when
 * viewOf returns null.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThresholdAmountCallback implements HttpEventCallBack {
    @NotNull
    public final AutoTopUpPresenter presenter;

    public ThresholdAmountCallback(@NotNull AutoTopUpPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (AutoTopUpPresenter.viewOf(presenter) != null) {
            AutoTopUpPresenter.viewOf(presenter).getFullAmtFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int requestId, @NotNull Object content) {
        Intrinsics.checkNotNullParameter(content, "content");
        try {
            JSONObject json = new JSONObject((String) content);
            // A missing ResStatus reads as an empty string and so takes the failure branch.
            if (TextUtils.equals(json.optString("ResStatus"), "0")) {
                JSONObject dataJson = json.optJSONObject("ResData");
                // A success reply without ResData leaves dataJson null and throws here, outside
                // the JSONException handler. A missing thresholdAmount instead reaches the view as
                // an empty string.
                String thresholdAmount = dataJson.optString("thresholdAmount");
                Intrinsics.checkNotNullExpressionValue(thresholdAmount, "dataJson.optString(\"thresholdAmount\")");
                if (AutoTopUpPresenter.viewOf(presenter) != null) {
                    AutoTopUpPresenter.viewOf(presenter).getFullAmtSuc(thresholdAmount);
                }
            } else {
                String resMsg = json.optString("ResMsg");
                if (AutoTopUpPresenter.viewOf(presenter) != null) {
                    Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                    AutoTopUpPresenter.viewOf(presenter).getFullAmtFail(resMsg);
                }
            }
        } catch (JSONException e) {
            if (AutoTopUpPresenter.viewOf(presenter) != null) {
                AutoTopUpPresenter.viewOf(presenter).getFullAmtFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long received, long total) {

    }
}
