/*
 * Presenter for a SendResultView that holds a CardApiClient built from the given context and
 * exposes the constant DEFAULT_STATUS of 0.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class RegisterPresenter extends BasePresenter2<SendResultView> {
    public static final int DEFAULT_STATUS;
    public CardApiClient api;

    static {
        DEFAULT_STATUS = 0;
    }

    public RegisterPresenter(Context context) {
        this.api = new CardApiClient(context);
    }
}
