/*
 * Waits one second, then reads backAmount from the ResData object of a JSON response string. It
 * passes that amount to ShakeActivity.showBackAmount for the given activity.
 */
package com.valdenix.hcesdk.payment;

import android.text.TextUtils;

import com.valdenix.hcesdk.util.DelayHelper;

import my.gov.norlenix.paybills.pay.ShakeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BackAmountRunnable implements Runnable{
    public final ShakeActivity activity;
    public final String response;

    public BackAmountRunnable(ShakeActivity activity, String response){
        this.activity = activity;
        this.response = response;
    }
    @Override
    public void run() {
        // The 1000 ms pause goes through the shared DelayHelper, so run() blocks whichever thread
        // runs it for that second.
        DelayHelper.getInstance().sleep(1000L);
        try {
            JSONObject svo = new JSONObject(response);
            JSONObject dataObj = svo.getJSONObject("ResData");
            String amount = dataObj.optString("backAmount");
            // An absent or empty backAmount is shown as 0.00 rather than skipped.
            if(TextUtils.isEmpty(amount)) {
                amount = "0.00";
            }
            ShakeActivity.showBackAmount(activity, amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
