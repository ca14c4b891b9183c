/*
 * Fetches the customer's business info and hands the raw response string or the error message to a
 * BusinessView, skipping both when no view is attached.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;

public class BusinessInfoPresenter extends BasePresenter2<BusinessView> {

    public PaymentHttpApi model;

    public BusinessInfoPresenter(Context context) {
        model = new PaymentHttpApi(context);
    }

    public void loadBusinessInfo() {
        // customerNo comes from the session; when it is null or empty the request goes out without
        // that parameter.
        String customerNo = SessionDataPlugin.getCustomerNo();
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int tag, Object result) {
                if (getView() != null) {
                    // No status field is checked here, so any successful HTTP response reaches
                    // businessInfoSuccess.
                    getView().businessInfoSuccess((String) result);
                }


            }

            @Override
            public void onHttpFail(int tag, HttpRetId errorType, String errorMsg) {
                if (getView() != null) {
                    getView().businessFail(errorMsg);
                }

            }

            @Override
            public void OnHttpReceived(int tag, long totalSize, long size) {

            }
        };
        RequestParams params = new RequestParams<>();
        if (!TextUtils.isEmpty(customerNo)) {
            params.put("customerNo", customerNo);
        }
        // Posted with the model's context and the tag 11, which the callback receives but does not
        // use.
        new HttpCommon(model.context, callBack).post(params, ApiUrls.QUERY_BUSINESS_INFO, 11);
    }


}
