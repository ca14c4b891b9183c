/*
 * Presenter for gift requests that owns the payment HTTP API built from the given context;
 * callbacks reach its view through getViewOf.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftPresenter extends BasePresenter2<GiftCallback> {
    @Nullable
    public PaymentHttpApi service;


    public GiftPresenter(@NotNull Context context) {
        this.service = new PaymentHttpApi(context);
    }

    /**
     * Static access to the view held by the base presenter; the callbacks in this package check
     * the result for null before each use.
     */
    public static final GiftCallback getViewOf(GiftPresenter $this) {
        return ($this.getView());
    }
}
