/*
 * Presenter for gift payment that owns a PaymentHttpApi built from the given context;
 * GiftPayDialog and the HTTP callbacks use its requestModel and reach the view through viewOf.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftPayPresenter extends BasePresenter2<PayGiftCallback> {
    @Nullable
    public PaymentHttpApi requestModel;

    public GiftPayPresenter(@NotNull Context context) {
        super();
        this.requestModel = new PaymentHttpApi(context);
    }

    // Gives the HTTP callbacks access to the attached view.
    public static final PayGiftCallback viewOf(GiftPayPresenter presenter) {
        return presenter.getView();
    }
}
