/*
 * Handles the reply to a MainActivity request and, on success, chains straight into
 * MainActivity.requestCardInfo with the three strings captured at construction. A transport
 * failure or a non-"0" ResStatus ends with a toast. Both paths close the progress dialog on the UI
 * thread first, since they touch views.
 */
package com.valdenix.hcesdk.listeners;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResponseCallback implements HttpEventCallBack {

    public final MainActivity activity;
    /**
     * These are forwarded to requestCardInfo by position, so their order must match its
     * parameters.
     */
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    public ServiceResponseCallback(MainActivity activity, String firstArg, String secondArg, String thirdArg) {
        this.activity = activity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void onHttpFail(int code, HttpRetId result, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                NewToastUtils.show(activity, message);
            }
        });
    }

    @Override
    public void onHttpSuccess(int code, Object param) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject((String) param);
                    String status = json.optString("ResStatus");
                    // A missing ResStatus reads as "" and is treated as failure.
                    if (TextUtils.equals(status, "0")) {
                        // The response carries nothing forward; only the captured arguments reach
                        // requestCardInfo.
                        MainActivity.requestCardInfo(activity, firstArg, secondArg, thirdArg);
                    } else {
                        String message = json.optString("ResMsg");
                        NewToastUtils.show(activity, message);
                    }
                } catch (JSONException e) {
                    // Invalid JSON is only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void OnHttpReceived(int code, long transferred, long total) {
    }
}
