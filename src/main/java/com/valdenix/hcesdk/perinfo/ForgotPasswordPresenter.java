/*
 * Presenter for ForgotPasswordView. It builds one UserApi from the given Context and keeps that
 * Context, which SendEmailCallback casts to an Activity.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class ForgotPasswordPresenter extends BasePresenter2<ForgotPasswordView> {

    public UserApi userApi;
    public Context context;

    public ForgotPasswordPresenter(Context context) {
        this.userApi = new UserApi(context);
        this.context = context;
    }
}
