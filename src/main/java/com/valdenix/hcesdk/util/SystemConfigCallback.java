/*
 * Parses the response text as JSON and writes two values into ChecksumRegistry only when ResStatus
 * is "0" and ResData exists. The progress and failure callbacks do nothing, so values stored on an
 * earlier run stay in place.
 */
package com.valdenix.hcesdk.util;

import android.content.Context;
import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/** Stores the system settings answered at start (the latest wallet version and the user agreement page). */
public class SystemConfigCallback implements HttpEventCallBack {
    public final Context context;

    public SystemConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        try {
            JSONObject json = new JSONObject(String.valueOf(response));
            JSONObject resData = json.optJSONObject("ResData");
            // A missing status reads as "" through optString, which fails the check, so nothing is
            // stored.
            if (TextUtils.equals(json.optString("ResStatus"), "0") && resData != null) {
                // optString stores "" for an absent field, replacing whatever value was saved
                // before.
                ChecksumRegistry.putString(context, "walletUpgradeVersion", resData.optString("walletUpgradeVersionAndroid"));
                ChecksumRegistry.putString(context, "userServiceAgreement", resData.optString("userServiceAgreement"));
            }
        } catch (JSONException e) {
            // Text that is not JSON is only logged, and nothing is stored.
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writedBytes, long maxBytes) {
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId id, String errMsg) {
    }
}
