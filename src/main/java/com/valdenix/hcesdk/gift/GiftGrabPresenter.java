/*
 * Creates a PaymentHttpApi from the given context and exposes the presenter's attached
 * GiftGrabCallback view through a static helper.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftGrabPresenter extends BasePresenter2<GiftGrabCallback> {
    public GiftGrabPresenter(@NotNull Context context) {
        this.requester = new PaymentHttpApi(context);
    }

    /**
     * Returns whatever view is attached, possibly null.
     */
    public static final GiftGrabCallback getViewOf(GiftGrabPresenter presenter) {
        return presenter.getView();
    }

    @Nullable
    public PaymentHttpApi requester;
}
