/*
 * Presenter for a LoginView whose model is a UserApi built from the given context; LoginCallBack
 * reports through its view.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class LoginPresenter extends BasePresenter2<LoginView> {
    public UserApi model;

    public LoginPresenter(Context context) {
        model = new UserApi(context);
    }
}
