/*
 * Handles the response of an HTTP request. When the JSON body reports ResStatus "0", it reads the
 * commonIdList string under ResData and stores it through ChecksumRegistry under the key
 * commonIdList, using the given context. The progress and failure callbacks do nothing.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonIdCallback implements HttpEventCallBack {

    public final Context context;

    public CommonIdCallback(Context context) {
        this.context = context;
    }

    @Override
    public void OnHttpReceived(int i, long l, long l1) {

    }

    @Override
    public void onHttpSuccess(int i, Object body) {
        try {
            // The body is cast to String, so this expects the raw response text. Malformed JSON is
            // only logged and nothing is saved.
            JSONObject json = new JSONObject((String) body);
            String status = json.optString("ResStatus");
            if (TextUtils.equals(status, "0")) {
                String value = json.optJSONObject("ResData").optString("commonIdList");
                ChecksumRegistry.saveString(context, "commonIdList", value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onHttpFail(int i, HttpRetId httpRetId, String s) {

    }
}
