/*
 * Runs one of three deferred UI actions on its target, chosen by the type code given at
 * construction. Type 0 hides a progress bar. Type 1 dismisses the registration activity's loading
 * indicator and adds its video fragment. The target must be of the class its type expects, or run
 * throws ClassCastException.
 */
package com.valdenix.hcesdk.widget2;

import android.app.Activity;

import androidx.core.widget.ContentLoadingProgressBar;

import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;

public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                // Hide the progress bar, but keep it shown for at least 500 ms
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.target;
                progressBar.hide();
                break;
            case 1:
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                activity.dismissLoading();
                activity.addFragment(activity.videoFragment, "videoFragment");
                break;
            default:
                // Every type other than 0 and 1 lands here, so the target must be an upgrade list
                // activity.
                Activity upgradeActivity = (UpgradeListActivity) this.target;
                upgradeActivity.finish();
                break;
        }
    }
}
