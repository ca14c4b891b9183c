/*
 * Reports the result of a donation flow to the screen held by a MerchantItemListener. Both
 * outcomes first close the loading indicator. Success then opens FirstActivity on a fixed page,
 * and failure shows a "Donation Failed" toast.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Intent;

import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public class DonationResultCallback implements FlowCallback {

    public final MerchantItemListener activityRef;


    public DonationResultCallback(MerchantItemListener activity) {
        this.activityRef = activity;
    }

    @Override
    public void onSuccess() {

        // Posted through runOnUiThread, so the dismissal and the navigation run on the main thread
        // whichever thread reports success.
        activityRef.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityRef.activity.dismissLoading();
                Intent web = new Intent(activityRef.activity, FirstActivity.class);
                // If FirstActivity is already running in the task, it is moved to the front
                // instead of a new copy being stacked.
                web.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                web.putExtra("url", "24000000/donation-merchant.html");
                activityRef.activity.startActivity(web);
                activityRef.activity.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public void onFail(String reason) {
        activityRef.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityRef.activity.dismissLoading();
                NewToastUtils.show(activityRef.activity.mContext, "Donation Failed");
            }
        });

    }
}
