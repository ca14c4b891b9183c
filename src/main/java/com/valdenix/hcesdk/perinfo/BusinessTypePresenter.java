/*
 * Starts the business type query for a BusinessTypeView; the response comes back through
 * BusinessTypeCallBack to this presenter's view.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;

public class BusinessTypePresenter extends BasePresenter2<BusinessTypeView> {
    public UserApi userApi;

    public BusinessTypePresenter(Context context) {
        userApi = new UserApi(context);
    }

    /**
     * Fetches the business type list; the result reaches the view through BusinessTypeCallBack.
     */
    public void getBusinessTypes() {
        // Posts an empty RequestParams with request code 1, using the context held by userApi.
        new HttpCommon(userApi.context, new BusinessTypeCallBack(this)).post(new RequestParams<>(), ApiUrls.QUERY_BUSINESS_TYPE, 1);
    }
}
