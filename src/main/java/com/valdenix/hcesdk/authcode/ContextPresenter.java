package com.valdenix.hcesdk.authcode;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import my.gov.cn.rrtx.http.HttpCommon;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for AuthCodeView that keeps its context in a AuthCodeContextHolder.
 */
public final class ContextPresenter extends BasePresenter2<AuthCodeView> {
    @NotNull
    public AuthCodeContextHolder holder;

    public ContextPresenter(@NotNull Context context) {
        this.holder = new AuthCodeContextHolder(context);
    }

    /**
     * Static accessor; returns null when no view is attached.
     */
    public static final AuthCodeView getView(ContextPresenter presenter) {
        return presenter.getView();
    }

    /** Asks the backend for the acquirer back URL of the UnionPay page's redirect URL. */
    public void generateAuthCodeV2(String redirectUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("redirectUrl", redirectUrl);
        new HttpCommon(holder.context, new GenerateAuthCodeCallback(this)).post(params, ApiUrls.GENERATE_AUTH_CODE_V2, 1);
    }

    /** Verifies the order the UnionPay page hands over (the query of its pay URL). */
    public void orderVerify(String payOrderInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("payOrderInfo", payOrderInfo);
        new HttpCommon(holder.context, new OrderVerifyCallback(this)).post(params, ApiUrls.ORDER_VERIFY, 2);
    }
}
