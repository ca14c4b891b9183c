/*
 * Presenter for a RegisterView whose UserApi is built from the given context.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class RegisterPresenter extends BasePresenter2<RegisterView> {
    public UserApi userApi;

    public RegisterPresenter(Context context) {
        userApi = new UserApi(context);
    }
}
