/*
 * Handles a server reply about a QR link on a worker thread and moves the results to the UI
 * thread. The reply is parsed as a JSON object. A ResStatus of "0" hands ResData to a UiUpdateTask
 * on the activity's UI thread. Any other status, or text that is not JSON, clears
 * ApiUrls.payScalePending and toasts a message on the UI thread.
 */
package com.valdenix.hcesdk.d0;

import com.valdenix.hcesdk.base.UiUpdateTask;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the reply to an app link's QR code off the main thread (kind 1): on ResStatus "0" its ResData
 * goes to the page's payScale; otherwise ResMsg is shown and another link may be posted.
 */
public class QrLinkReplyTask implements Runnable {
    public final BaseWVActivity.PayScaleCallBack callBack;
    public final Object data;
    public final int kind;

    public QrLinkReplyTask(BaseWVActivity.PayScaleCallBack callBack, Object data, int kind) {
        this.callBack = callBack;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        final BaseWVActivity activity = callBack.activity;
        String msg;
        try {
            // String.valueOf turns a null data into the text "null", which is not a JSON object
            // and so ends in the catch branch.
            JSONObject reply = new JSONObject(String.valueOf(data));
            if ("0".equals(reply.optString("ResStatus"))) {
                activity.runOnUiThread(new UiUpdateTask(callBack, reply.opt("ResData"), 0));
                return;
            }
            msg = reply.optString("ResMsg");
        } catch (JSONException e) {
            // For a parse failure the toast shows the parser's own message.
            msg = e.getMessage();
        }
        // Cleared only on the failure path; a successful reply returns earlier and leaves the flag
        // unchanged.
        ApiUrls.payScalePending = false;
        // Copied into a final local so the anonymous Runnable below can capture it.
        final String text = msg;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewToastUtils.show(activity, text);
            }
        });
    }
}
