/*
 * Presenter for EkycListView holding a UserApi; EkycListCallback and VerifyMobileCallback report
 * through its view.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class VerifyMobilePresenter extends BasePresenter2<EkycListView> {
    public UserApi userApi;

    public VerifyMobilePresenter(Context context) {
        this.userApi = new UserApi(context);
    }
}
