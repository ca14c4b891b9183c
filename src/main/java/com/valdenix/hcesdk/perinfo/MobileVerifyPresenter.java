package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.ekyc.IdentityRequest;

public class MobileVerifyPresenter extends BasePresenter2<RegistrationView> {
    public UserApi api;
    public IdentityRequest helper;

    public MobileVerifyPresenter(Context context) {
        this.api = new UserApi(context);
        this.helper = new IdentityRequest(context);
    }

}
