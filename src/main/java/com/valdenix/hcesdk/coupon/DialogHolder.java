/*
 * Presenter for a MembershipView that owns a PaymentHttpApi and a loading dialog built from the
 * same context; the request callbacks close that dialog through hideLoading.
 */
package com.valdenix.hcesdk.coupon;

import android.app.Activity;
import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.dialog.LoadingDialog;

public class DialogHolder extends BasePresenter2<MembershipView> {
    public Context context;
    public final PaymentHttpApi model;
    public LoadingDialog loadingDialog;

    public DialogHolder(Context context) {
        // context must be an Activity, since hideLoading casts it to post work to the UI thread.
        this.context = context;
        model = new PaymentHttpApi(context);
        loadingDialog = new LoadingDialog(this.context);


    }

    // Dismisses the loading dialog on the UI thread
    public static void hideLoading(DialogHolder presenter) {
        ((Activity) presenter.context).runOnUiThread(new DialogDismissRunnable(presenter));
    }
}
