/*
 * Presenter for a HistoryGiftView that creates a PaymentHttpApi from the given context when it is
 * built. The static viewOf gives other classes access to the attached view.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

public final class PaymentQueryPresenter extends BasePresenter2<HistoryGiftView> {

    @Nullable
    public PaymentHttpApi httpApi;

    public PaymentQueryPresenter(@NotNull Context context) {
        this.httpApi = new PaymentHttpApi(context);
    }

    // Gives callers outside the presenter access to the attached view.
    public static final HistoryGiftView viewOf(PaymentQueryPresenter presenter) {
        return presenter.getView();
    }
}
