/*
 * Presenter that builds one HttpService from the context at construction and exposes it as a
 * public field; callbacks such as BankCardListCallback reach its view through getView.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.data.HttpService;

/**
 * Presenter whose view is OrderCallback, which is shared by the order, limit, bank list and credit
 * signature callbacks.
 */
public class TopUpOrderPresenter extends BasePresenter2<OrderCallback> {
    public HttpService httpService;

    public TopUpOrderPresenter(Context mContext) {
        httpService = new HttpService(mContext);
    }
}
