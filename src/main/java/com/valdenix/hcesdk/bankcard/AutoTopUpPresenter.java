package com.valdenix.hcesdk.bankcard;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.data.HttpService;

/**
 * Presenter for AutoTopUpView, which is used by EnableAutoTopUpCallback and AddBankCallback.
 */
public class AutoTopUpPresenter extends BasePresenter2<AutoTopUpView> {
    public HttpService httpService;

    public AutoTopUpPresenter(Context mContext) {
        httpService = new HttpService(mContext);
    }
}
