/*
 * Presenter attached to a CountryView, holding a UserApi built from the supplied context.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;

public class CountryPresenter extends BasePresenter2<CountryView> {

    public UserApi userApi;

    public CountryPresenter(Context context){
        userApi = new UserApi(context);
    }

}
