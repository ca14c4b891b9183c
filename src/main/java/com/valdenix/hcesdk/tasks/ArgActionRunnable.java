package com.valdenix.hcesdk.tasks;

import com.google.gson.JsonObject;

import my.gov.cn.rrtx.plugins.WindowsPlugin;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;

/**
 * Runs one of two fixed actions chosen by kind, using obj and one argument; both must match that
 * kind's types.
 */
public final class ArgActionRunnable implements Runnable {
    public final int kind;
    public final Object obj;
    public final Object literal;

    public ArgActionRunnable(Object obj, Object str, int i) {
        this.kind = i;
        this.obj = obj;
        this.literal = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 expects a WindowsPlugin and a JsonObject.
            case 0:
                ((WindowsPlugin) this.obj).webView.loadUrl("javascript:selectBusinessType('" + ((JsonObject) this.literal).toString() + "')");
                return;
            // Any other kind expects a CouponActivity and a String, shows the String as a toast,
            // then closes the activity.
            default: {
                CouponActivity activity = (CouponActivity) this.obj;
                String message = (String) this.literal;
                int stateFlag = CouponActivity.initialFlag;
                ToastUtil.show(activity.mContext, message);
                activity.finish();
                return;
            }
        }
    }
}
