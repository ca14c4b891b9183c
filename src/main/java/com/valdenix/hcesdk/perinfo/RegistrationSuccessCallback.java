/*
 * Completion callback for the flow that runs after registration on ResultStatusActivity. Both
 * outcomes run on the UI thread and first dismiss the loading indicator. Success reads the
 * registration JSON saved under "UserRegisterBean", logs an analytics event by flagType, clears
 * the saved value and opens MainActivity.
 */
package com.valdenix.hcesdk.perinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.bean.RegistrationBean;
import my.gov.norlenix.paybills.login.ResultStatusActivity;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.analytics.AnalyticsTracker;
import com.valdenix.hcesdk.download.FlowCallback;

public class RegistrationSuccessCallback implements FlowCallback {
    public final ResultStatusActivity activity;

    @Override
    public void onFail(String errorMsg) {
        // Failure only hides the loading indicator; errorMsg is not shown or used.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
            }
        });
    }

    public RegistrationSuccessCallback(ResultStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                String strUserBean = ChecksumRegistry.getString(
                        activity.mContext, "UserRegisterBean", "");
                // With nothing saved, the method returns after dismissing loading, so no event is
                // logged and no navigation happens.
                if (TextUtils.isEmpty(strUserBean)) {
                    return;
                }

                //Successful Registration
                activity.registrationBean = new Gson().fromJson(strUserBean, RegistrationBean.class);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance(activity);
                // Only an exact "Malaysian" flagType logs Register-Malaysian; any other value,
                // including null, logs Register-Others.
                if (TextUtils.equals(activity.flagType, "Malaysian")) {
                    tracker.logEvent("Register-Malaysian", null);
                } else {
                    tracker.logEvent("Register-Others", null);
                }

                // Clearing the saved bean means a second onSuccess finds "" and returns early,
                // without a second event or navigation.
                ChecksumRegistry.putString(activity.mContext, "UserRegisterBean", "");

                //Direct to MainActivity
                Intent intent = new Intent(activity, MainActivity.class);
                // SINGLE_TOP reuses a MainActivity already at the top of the task instead of
                // stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The url extra is passed to MainActivity as this fixed string.
                intent.putExtra("url", "000000002/000000002.html");
                activity.startActivity(intent);
            }
        });
    }
}
