/*
 * Holds the attached AgreementView and a PaymentHttpApi built from the given context.
 * AgreeCallback, TermUrlCallback and UpInfoCallback reach the view through currentView.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WalletAgreementPresenter extends BasePresenter2<AgreementView> {

    @Nullable
    public PaymentHttpApi httpHelper;

    public WalletAgreementPresenter(@NotNull Context context) {
        super();
        httpHelper = new PaymentHttpApi(context);
    }

    /**
     * Static accessor used by the callbacks, which null-check its result before each call.
     */
    public static final AgreementView currentView(WalletAgreementPresenter presenter) {
        return presenter.getView();
    }


}
