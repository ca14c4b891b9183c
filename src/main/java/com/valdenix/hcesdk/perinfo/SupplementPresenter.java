/*
 * Presenter for SupplementView; SupplementHttpCallback uses its context to save values and its
 * UserApi to download the image.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class SupplementPresenter extends BasePresenter2<SupplementView> {

    public UserApi userApi;
    public Context context;

    public SupplementPresenter(Context context) {
        userApi = new UserApi(context);
        this.context = context;
    }


}
