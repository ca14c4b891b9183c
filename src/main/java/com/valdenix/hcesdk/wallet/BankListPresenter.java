/*
 * Presenter for the bank-card list screen. It issues the card query and lets BankListCallback
 * route the result to the attached BankCardListView.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final  class BankListPresenter extends BasePresenter2<BankCardListView> {

    @Nullable
    public PaymentHttpApi httpHelper;

    public BankListPresenter(@NotNull Context context) {
        super();
        httpHelper = new PaymentHttpApi(context);
    }

    /**
     * Static accessor that gives the callback access to getView, and callers null-check its result
     * before use.
     */
    public static final BankCardListView currentView(BankListPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Fetches the user's bound cards; the result reaches the view through BankListCallback.
     */
    public final void getMyBankList() {
        // Posts an empty parameter map to QUERY_BANK_CARDS using the context held by httpHelper,
        // creating a fresh callback for each call.
        new HttpCommon(httpHelper.context, new BankListCallback(this)).post(new HashMap<String, String>(), ApiUrls.QUERY_BANK_CARDS, 3);
    }
}
