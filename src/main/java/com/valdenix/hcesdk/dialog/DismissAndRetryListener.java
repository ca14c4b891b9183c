/*
 * Handles a view click on the passport screen by closing the given dialog first and then calling
 * launchPassportOcr on the activity.
 */
package com.valdenix.hcesdk.dialog;

import android.app.Dialog;
import android.view.View;

import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;

public final class DismissAndRetryListener implements View.OnClickListener {
    public final PassportNFCEkyc activity;
    public final Dialog dialog;

    public DismissAndRetryListener(PassportNFCEkyc activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.launchPassportOcr();
    }
}
