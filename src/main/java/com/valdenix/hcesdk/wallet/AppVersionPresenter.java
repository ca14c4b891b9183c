/*
 * Asks the server for a version check and reports the outcome to the attached wallet verify view.
 * checkVersion posts the type to the version check URL using the context of the presenter's
 * PaymentHttpApi. The response is parsed as JSON: ResStatus "0" calls verSucc, and anything else
 * calls verFail with ResMsg. The static viewOf accessor also serves WalletInfoCallback, which
 * reports wallet info through the same view. Every callback checks for a null view first, so
 * results are dropped while no view is attached.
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
import com.valdenix.hcesdk.params.HttpParams;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;

public final class AppVersionPresenter extends BasePresenter2<WalletVerifyView> {
    @Nullable
    public PaymentHttpApi apiClient;

    /**
     * Gives callbacks outside the class access to the presenter's current view, which may be null.
     */
    public static final WalletVerifyView viewOf(AppVersionPresenter presenter) {
        return presenter.getView();
    }

    public AppVersionPresenter(@NotNull Context context) {
        this.apiClient = new PaymentHttpApi(context);
    }

    /**
     * The outcome reaches the view only through the callback below, never as a return value.
     */
    public final void checkVersion(@NotNull String type) {
        PaymentHttpApi api = this.apiClient;
        // apiClient is set in the constructor, so this check fails only if the field was set to
        // null later.
        Intrinsics.checkNotNull(api);
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int i, @NotNull HttpEventCallBack.HttpRetId httpStatus, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
                Intrinsics.checkNotNullParameter(msg, "msg");
                if (AppVersionPresenter.viewOf(AppVersionPresenter.this) != null) {
                    AppVersionPresenter.viewOf(AppVersionPresenter.this).verFail(msg);
                }
            }

            @Override
            public void onHttpSuccess(int i, @NotNull Object content) {
                Intrinsics.checkNotNullParameter(content, "content");
                try {
                    // The content is expected to be a String holding a JSON object; malformed JSON
                    // lands in the catch below.
                    JSONObject object = new JSONObject((String) content);
                    // optString yields an empty string for a missing ResStatus, which counts as
                    // failure.
                    if (TextUtils.equals(object.optString("ResStatus"), "0")) {
                        if (AppVersionPresenter.viewOf(AppVersionPresenter.this) != null) {
                            AppVersionPresenter.viewOf(AppVersionPresenter.this).verSucc();
                        }
                    } else {
                        String resMsg = object.optString("ResMsg");
                        if (AppVersionPresenter.viewOf(AppVersionPresenter.this) != null) {
                            WalletVerifyView view = AppVersionPresenter.viewOf(AppVersionPresenter.this);
                            Intrinsics.checkNotNullExpressionValue(resMsg, "resMsg");
                            view.verFail(resMsg);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are reported to the view with the exception message and are
                    // also recorded for crash reporting.
                    if (AppVersionPresenter.viewOf(AppVersionPresenter.this) != null) {
                        AppVersionPresenter.viewOf(AppVersionPresenter.this).verFail(String.valueOf(e.getMessage()));
                    }
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
            }
        };
        // The request body carries a single "type" entry.
        HashMap params = HttpParams.mapOf("type", type);
        new HttpCommon(api.context, callBack).post(params, ApiUrls.VERSION_CHECK_URL, 206);
    }
}
