/*
 * Runs one of two UI actions on a stored activity, chosen by taskType and fed by argument. With
 * taskType 0 the activity is used as a BaseWVActivity, and the JsonObject argument is passed to
 * the page's selectBusinessType JavaScript function through loadUrl. Any other taskType uses the
 * activity as a UnionPayCarStateActivity: it hides loading, toasts the String argument and cancels
 * password input on verifyDialog when that dialog is set.
 */
package com.valdenix.hcesdk.base;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdenix.hcesdk.card.PasswordDialogFragment;

import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public final class ActivityTaskRunnable implements Runnable {
    public final int taskType;
    public final Object activity;
    public final Object argument;

    public ActivityTaskRunnable(Activity activity, Object argument, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                BaseWVActivity baseWVActivity = (BaseWVActivity) this.activity;
                JsonElement jsonElement = (JsonObject) this.argument;
                // Escape for embedding in a single-quoted JavaScript string literal
                String json = jsonElement.toString().replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped, because the reverse order
                // would double the backslash just added; for example, a'b arrives as a\'b inside
                // the quotes.
                baseWVActivity.loadUrl("javascript:selectBusinessType('" + json + "')");
                break;
            }
            default: {
                UnionPayCarStateActivity unionPayCarStateActivity = (UnionPayCarStateActivity) this.activity;
                String message = (String) this.argument;
                unionPayCarStateActivity.dismissLoading();
                NewToastUtils.show(unionPayCarStateActivity.mContext, message);
                PasswordDialogFragment verifyDialog = unionPayCarStateActivity.verifyDialog;
                if (verifyDialog != null) {
                    verifyDialog.cancelPasswordInput();
                }
                break;
            }
        }
    }
}
