/*
 * Presenter for PayPwdAgainView holding one final AppContextHolder built from the given Context.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class PayPwdAgainPresenter extends BasePresenter2<PayPwdAgainView> {
    public final AppContextHolder model;

    public PayPwdAgainPresenter(Context context) {
        model = new AppContextHolder(context);
    }
}
