package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

/**
 * Presenter for the business type screen that owns a UserApi model.
 */
public class BusinessTypePresenter extends BasePresenter2<BusinessTypeView> {
    public UserApi model;

    public BusinessTypePresenter(Context context) {
        model = new UserApi(context);
    }
}
