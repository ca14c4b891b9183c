/*
 * Small static helpers for the wallet screens that append to a caller's StringBuilder, set a
 * view's text colour from a resource or read a system property, plus a singleton hash function
 * that maps null to 0 and otherwise uses hashCode.
 */
package com.valdenix.hcesdk.callback;

import android.widget.TextView;

import cn.hutool.core.collection.CollUtil;

import my.gov.norlenix.paybills.utils.LogUtil;

import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class CallbackHelper implements CollUtil.Hash {
    public static final CallbackHelper INSTANCE = new CallbackHelper();

    /**
     * Leaves the class name in the caller's builder and returns the builder's whole content, not
     * just the name.
     */
    public static String appendClassName(Object object, StringBuilder builder) {
        builder.append(object.getClass().getName());
        return builder.toString();
    }

    public static void appendMessageAndLog(Throwable throwable, StringBuilder builder,
                                           String tag, boolean flag) {
        // A null message is appended as the text null.
        builder.append(throwable.getMessage());
        LogUtil.log(tag, builder.toString(), flag);
    }

    public static void applyTextColor(DownWalletActivity activity, int colorRes,
                                       TextView view) {
        view.setTextColor(activity.getResources().getColor(colorRes));
    }

    /**
     * Test users (setting paybills.testUser) see the email statement flow fail, so its failure
     * view can be tried.
     */
    public static boolean isTestUser() {
        return Boolean.getBoolean("paybills.testUser");
    }

    @Override
    public int hash(Object object) {
        return object == null ? 0 : object.hashCode();
    }
}
