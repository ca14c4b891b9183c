package com.valdenix.hcesdk.widget2;

import android.app.Activity;

import androidx.core.widget.ContentLoadingProgressBar;

import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;

/**
 * Runs the action picked by type; target must be of the class that branch casts to. Any type other
 * than 0 and 1 finishes an UpgradeListActivity.
 */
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
                progressBar.mDismissed = true;
                progressBar.removeCallbacks(progressBar.b);
                progressBar.mPostedShow = false;
                long currentTimeMillis = System.currentTimeMillis();
                long startTime = progressBar.mStartTime;
                long elapsed = currentTimeMillis - startTime;
                // A startTime of -1 means the bar was never shown, so it hides at once. Example:
                // shown 200 ms ago posts the hide for 300 ms later; mPostedHide prevents a second
                // post.
                if (elapsed < 500L && startTime != -1L) {
                    if (!progressBar.mPostedHide) {
                        progressBar.postDelayed(progressBar.a, 500L - elapsed);
                        progressBar.mPostedHide = true;
                    }
                } else {
                    // 8 is View.GONE.
                    progressBar.setVisibility(8);
                }
                break;
            case 1:
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                activity.dismissLoading();
                activity.addFragment(activity.videoFragment, "videoFragment");
                break;
            default:
                Activity upgradeActivity = (UpgradeListActivity) this.target;
                upgradeActivity.finish();
                break;
        }
    }
}
