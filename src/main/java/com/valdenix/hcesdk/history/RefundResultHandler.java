/*
 * Turns a successful refund response into feedback and navigation. On the UI thread it plays a
 * sound, vibrates for one second, opens the bonus screen with ResData.backAmount and finishes the
 * detail activity.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import com.valdenix.hcesdk.util.ShakeFeedback;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.BonusActivity;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundResultHandler implements RefundCallback {
	public final HistoryDetailsActivity activity;
	
	public RefundResultHandler(HistoryDetailsActivity activity) {
		this.activity = activity;
	}
	
	public void jumpToBonus(final String json) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ShakeFeedback.getInstance().playSound(R.raw.shake);
				ShakeFeedback.getInstance().vibrate(1000L);
				// Sound and vibration come before parsing, so a body without ResData or backAmount
				// still plays them. The JSONException then stops navigation and the activity stays
				// open; an empty backAmount is shown as 0.00.
				try {
					JSONObject o = new JSONObject(json);
					JSONObject resData = o.getJSONObject("ResData");
					String backAmount = resData.getString("backAmount");
					backAmount = TextUtils.isEmpty(backAmount) ? "0.00" : backAmount;
					BonusActivity.jumpBonusActivity(activity.mContext, backAmount);
					activity.finish();
				} catch (JSONException exception) {
					exception.printStackTrace();
				}
			}
		});
	}
}
