/*
 * Presenter for RegistrationView holding a UserApi and an IdentityRequest built from the same
 * Context. Several callbacks in this package report through its view.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.ekyc.IdentityRequest;

public class MobileVerifyPresenter extends BasePresenter2<RegistrationView> {
    public UserApi userApi;
    public IdentityRequest ekycApi;

    public MobileVerifyPresenter(Context context) {
        this.userApi = new UserApi(context);
        this.ekycApi = new IdentityRequest(context);
    }

}
