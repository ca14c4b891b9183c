/*
 * Implemented as a Runnable, so the page call can be posted to the thread that owns the WebView.
 */
package com.valdenix.hcesdk.base;

import com.google.gson.JsonObject;

import my.gov.norlenix.paybills.base.BaseWVActivity;

/** Hands the chosen business type ({type, value}) to the page: selectBusinessType(json). */
public class BusinessTypeResultTask implements Runnable {
    public final BaseWVActivity activity;
    public final JsonObject params;
    public final int mode;

    public BusinessTypeResultTask(BaseWVActivity activity, JsonObject params, int mode) {
        this.activity = activity;
        this.params = params;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The JSON text is placed inside single quotes, so the page function receives it as a
        // string and not as an object.
        activity.loadUrl("javascript:selectBusinessType('" + params.toString() + "')");
    }
}
