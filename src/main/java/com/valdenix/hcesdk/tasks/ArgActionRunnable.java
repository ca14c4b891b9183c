/*
 * Kind 0 calls the page's selectBusinessType function in a WindowsPlugin's WebView, passing the
 * JSON argument as text. Any other kind shows the string argument as a toast on a CouponActivity's
 * mContext and then finishes that activity.
 */
package com.valdenix.hcesdk.tasks;

import com.google.gson.JsonObject;

import my.gov.cn.rrtx.plugins.WindowsPlugin;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;

/**
 * Runs one of two fixed actions chosen by kind, using target and one argument; both must match that
 * kind's types.
 */
public final class ArgActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ArgActionRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((WindowsPlugin) this.target).webView.loadUrl("javascript:selectBusinessType('" + ((JsonObject) this.argument).toString() + "')");
                return;
            // Every kind other than 0 lands here, so an unexpected kind is treated as the
            // CouponActivity action.
            default: {
                CouponActivity activity = (CouponActivity) this.target;
                String message = (String) this.argument;
                ToastUtil.show(activity.mContext, message);
                activity.finish();
                return;
            }
        }
    }
}
