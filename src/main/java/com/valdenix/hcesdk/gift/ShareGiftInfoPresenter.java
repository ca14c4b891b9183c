/*
 * Presenter for the shared-gift info screen. BasePresenter2 tracks the GiftInfoListener view, and
 * the static getViewOf lets ShareGiftInfoHttpCallback reach that view from outside the class.
 */
package com.valdenix.hcesdk.gift;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter for gift info requests; requester is built from the context given here.
 */
public final class ShareGiftInfoPresenter extends BasePresenter2<GiftInfoListener> {
    public ShareGiftInfoPresenter(@NotNull Context mContext) {
        this.requester = new PaymentHttpApi(mContext);
    }

    /**
     * Returns the attached view, or null when it has been detached.
     */
    public static final GiftInfoListener getViewOf(ShareGiftInfoPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Public and non-final, so it can be replaced after construction; nothing in this class
     * reassigns it.
     */
    @Nullable
    public PaymentHttpApi requester;
}
