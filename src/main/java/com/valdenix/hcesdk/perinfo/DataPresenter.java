/*
 * Presenter for an EkycView, holding a UserApi built from the given context; CheckCallBack,
 * EkycOptionCallBack, MessageCodeCallBack and MobileVerifyCallBack report through its view.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class DataPresenter extends BasePresenter2<EkycView> {
    public UserApi userApi;

    public DataPresenter(Context context) {
        userApi = new UserApi(context);
    }

}
