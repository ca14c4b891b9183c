/*
 * Sends user-related HTTP requests with the Context given at construction. Each call creates a new
 * HttpCommon bound to the caller's HttpEventCallBack, so the reply comes back through that
 * callback and not through a return value.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.util.ApiUrls;

public class UserApi {
    public Context context;

    public UserApi(Context context) {
        this.context = context;
    }


    public void queryByType(String type, HttpEventCallBack callBack) {
        // HttpParams builds the single type parameter, which is posted to the TYPE_QUERY endpoint.
        HashMap<String, String> params = HttpParams.create("type", type);
        new HttpCommon(context, callBack).post(params, ApiUrls.TYPE_QUERY, 1);
    }

    public void downloadTempFile(String type, String destPath, HttpEventCallBack callBack) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The key is type with "B" prefixed, so type "7" gives tempKey "B7".
            jsonObject.put("tempKey", "B" + type);
            // The download URL is BASE_URL and DOWNLOAD_FILE joined with "/", and the file is
            // written to destPath.
            new HttpCommon(context, callBack).downloadFile(3, ApiUrls.BASE_URL + "/" + ApiUrls.DOWNLOAD_FILE, jsonObject.toString(), destPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void verifyMobileCode(String mobileNo, String verfiyCode, HttpEventCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        // All spaces are removed, so "012 345 6789" is sent as "0123456789"; a null mobileNo
        // throws here.
        params.put("mobileNo", mobileNo.replace(" ", ""));
        params.put("mobileValidateCode", verfiyCode);
        new HttpCommon(context, callBack).post(params, ApiUrls.VERIFY_MOBILE_CODE, 3);
    }

    public void sendMobileCode(String mobileNo, HttpEventCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobileNo", mobileNo.replace(" ", ""));
        // codeType is always sent as this fixed value, whoever calls the method.
        params.put("codeType", "WJMM");
        new HttpCommon(context, callBack).post(params, ApiUrls.SEND_MOBILE_CODE, 2);
    }
}
