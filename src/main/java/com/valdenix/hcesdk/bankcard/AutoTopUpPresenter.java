package com.valdenix.hcesdk.bankcard;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.data.HttpService;

/**
 * Presenter for AutoTopUpView, which is used by AutoTopUpCallback2 and AddBankCallback.
 */
public class AutoTopUpPresenter extends BasePresenter2<AutoTopUpView> {
    public HttpService dataSource;

    public AutoTopUpPresenter(Context mContext) {
        dataSource = new HttpService(mContext);
    }
}
