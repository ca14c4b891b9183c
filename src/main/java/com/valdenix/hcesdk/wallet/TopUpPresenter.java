/*
 * Sends a top-up request and reports the outcome to its DisableView. topUp builds the request
 * parameters from the top-up number, an optional payment password and a touch-ID flag. It posts
 * them to TOP_UP_URL with an anonymous callback that maps ResStatus "0" to disableSuc. Every other
 * outcome, including parse errors and transport failures, goes to disableFail.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.helper.MapHelper;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.params.ParamHelper;
import com.valdenix.hcesdk.security.PasswordHelper;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopUpPresenter extends BasePresenter2<DisableView> {

    @Nullable
    public PaymentHttpApi session;

    public TopUpPresenter(@NotNull Context context) {
        session = new PaymentHttpApi(context);
    }

    /**
     * Gives the callbacks access to the attached view.
     */
    public static final DisableView viewOf(TopUpPresenter presenter) {
        return presenter.getView();
    }

    /**
     * 充值
     */
    public final void topUp(@NotNull String topUpNo, @Nullable String payPwd, @NotNull String touchIdFlag) {
        PaymentHttpApi session = this.session;
        // Throws NullPointerException if session has been cleared; the constructor always sets it.
        Intrinsics.checkNotNull(session);
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int code, @NotNull Object object) {
                try {
                    JSONObject jsonObject = new JSONObject((String) object);
                    if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                        // getView is read when the reply arrives, so a view detached before the
                        // response gets no callback.
                        if (getView() != null) {
                            getView().disableSuc();
                        }
                    } else {
                        String resMsg = jsonObject.optString("ResMsg");
                        if (getView() != null) {
                            getView().disableFail(resMsg);
                        }
                    }
                } catch (JSONException e) {
                    if (getView() != null) {
                        getView().disableFail(String.valueOf(e.getMessage()));
                    }
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }

            @Override
            public void onHttpFail(int code, @NotNull HttpEventCallBack.HttpRetId HttpStatus, @NotNull String msg) {
                if (getView() != null) {
                    getView().disableFail(msg);
                }
            }

            @Override
            public void OnHttpReceived(int code, long currentBytes, long totalBytes) {
            }
        };
        // The map starts with the single entry topUpNo, and the helpers below receive this same
        // map to add their entries.
        HashMap map = MapHelper.singletonHashMap("topUpNo", topUpNo);
        // TextUtils.isEmpty treats null as empty, so a null or "" password leaves payPwd out of
        // the request.
        if (!TextUtils.isEmpty(payPwd)) {
            PasswordHelper.putPassword(session.context, payPwd, map, "payPwd");
        }
        // The touchID entry is added only when the flag is exactly "1"; any other value, including
        // "0", omits it.
        if (TextUtils.equals("1", touchIdFlag)) {
            ParamHelper.putJoined("P", "", map, "touchID");
        }
        // The result comes back on the callback built above.
        new HttpCommon(session.context, callBack).post(map, ApiUrls.TOP_UP_URL, 4);
    }
}
