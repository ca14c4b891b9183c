package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

/**
 * Holds the context the supplement callback needs to write preferences.
 */
public class SupplementPresenter extends BasePresenter2<SupplementView> {

    public UserApi helper;
    public Context context;

    public SupplementPresenter(Context context) {
        helper = new UserApi(context);
        this.context = context;
    }


}
