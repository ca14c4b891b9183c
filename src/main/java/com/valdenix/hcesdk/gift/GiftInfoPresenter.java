/*
 * Presenter for gift info that holds a PaymentHttpApi built from the given context and exposes its
 * attached view to its HTTP callback.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftInfoPresenter extends BasePresenter2<GiftInfoCallback> {
    @Nullable
    public PaymentHttpApi service;

    public GiftInfoPresenter(@NotNull Context context) {
        this.service = new PaymentHttpApi(context);
    }

    /**
     * Lets GiftInfoHttpCallback read the attached view, which that callback null-checks before
     * use.
     */
    public static final GiftInfoCallback currentView(GiftInfoPresenter presenter) {
        return presenter.getView();
    }

}
