package com.valdenix.hcesdk.wallet;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Presenter whose view receives BankListCallback results.
 */
public final  class BankListPresenter extends BasePresenter2<BankCardListView> {

    @Nullable
    public PaymentHttpApi httpHelper;

    public BankListPresenter(@NotNull Context context) {
        super();
        httpHelper = new PaymentHttpApi(context);
    }

    /**
     * Returns the view or null; callers must check before use.
     */
    public static final BankCardListView currentView(BankListPresenter presenter) {
        return presenter.getView();
    }
}
