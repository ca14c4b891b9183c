/*
 * Sends an identity lookup: the IC number and customer name go into a map under the keys nric and
 * userName and are posted to ApiUrls.M2, with the reply delivered to the caller's
 * HttpEventCallBack.
 */
package com.valdenix.hcesdk.ekyc;

import android.content.Context;

import java.util.HashMap;

import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

public class IdentityRequest {

    public Context context;

    public IdentityRequest(Context context) {
        this.context = context;
    }

    public void requestIdentity(String icNo, String customerName, HttpEventCallBack callback){
        HashMap params = MapBuilder.build("nric", icNo
                , "userName", customerName);
        // A new HttpCommon is made per call, bound to the stored context and this call's callback.
        HttpCommon httpCommon = new HttpCommon(context, callback);
        httpCommon.post(params, ApiUrls.M2, 1);
    }
}
