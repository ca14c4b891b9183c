/*
 * Presenter attached to a BankCardView; SignatureCallback reports through it, and it holds an
 * HttpService made from the given Context.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.data.HttpService;

public class BankCardPresenter extends BasePresenter2<BankCardView> {
    public HttpService httpService;

    public BankCardPresenter(Context mContext) {
        httpService = new HttpService(mContext);
    }

}
