/*
 * Presenter for the bank-statement screen. It owns a PaymentHttpApi built from the given context
 * and exposes its attached view statically, so separate callback classes such as UpCallback can
 * reach it.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BankStatementPresenter extends BasePresenter2<ImageUploadView> {
    @Nullable
    public PaymentHttpApi session;

    public BankStatementPresenter(@NotNull Context context){
        session = new PaymentHttpApi(context);
    }

    /**
     * Gives the callbacks access to the attached view.
     */
    public static final ImageUploadView viewOf(BankStatementPresenter presenter) {
        return presenter.getView();
    }
}
