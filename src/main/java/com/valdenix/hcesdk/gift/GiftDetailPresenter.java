/*
 * Presenter for a GiftDetailCallback view that builds its own PaymentHttpApi from the context
 * given at construction. The static viewOf helper hands the presenter's current view from getView
 * to code outside the class.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftDetailPresenter extends BasePresenter2<GiftDetailCallback> {
    @Nullable
    public PaymentHttpApi requestClient;

    public GiftDetailPresenter(@NotNull Context context) {

        this.requestClient = new PaymentHttpApi(context);
    }

    public static final GiftDetailCallback viewOf(GiftDetailPresenter $this) {
        return $this.getView();
    }

}
