/*
 * Shows an indeterminate progress dialog on the activity's context and stores it in the activity's
 * progressDialog field. Because it is a Runnable, it can be posted to the UI thread, where dialogs
 * must be shown.
 */
package com.valdenix.hcesdk.listeners3;

import android.app.ProgressDialog;

import com.obrarel.ekyc110.root.EkycBaseActivity;

public final class ShowProgressRunnable implements Runnable {
    public final EkycBaseActivity activity;
    public final String message;
    public final String title;

    public ShowProgressRunnable(EkycBaseActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        EkycBaseActivity baseActivity = this.activity;
        // Each run replaces the stored reference, so a dialog shown earlier is no longer held by
        // that field.
        baseActivity.progressDialog = ProgressDialog.show(baseActivity.mContext, this.title, this.message, true);
    }
}
