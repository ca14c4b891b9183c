/*
 * Handles the reply to a card-information request for MainActivity. On the UI thread it closes the
 * progress dialog, then either opens UnionPayCarStateActivity with the returned card data plus an
 * opening fee, or shows the server message as a toast. The amount, action and cardType given at
 * construction decide the fee and which jump is made.
 */
package com.valdenix.hcesdk.listeners;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoResponseCallback implements HttpEventCallBack {

    public final MainActivity activity;
    public final String amount;
    public final String action;
    public final String cardType;

    public CardInfoResponseCallback(MainActivity activity, String amount, String action, String cardType) {
        this.activity = activity;
        this.amount = amount;
        this.action = action;
        this.cardType = cardType;
    }

    @Override
    public void onHttpFail(int code, HttpRetId result, final String message) {
        // Both outcomes are posted with runOnUiThread because they close the progress dialog and
        // show toasts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                NewToastUtils.show(activity, message);
            }
        });
    }

    @Override
    public void onHttpSuccess(int code, Object param) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject((String) param);
                    String status = json.optString("ResStatus");
                    // Only ResStatus "0" counts as success; a missing field gives "" from
                    // optString and falls to the message branch.
                    if (TextUtils.equals(status, "0")) {
                        // getJSONObject throws a JSONException when ResData or cardInfo is
                        // absent, which is caught below.
                        JSONObject resData = json.getJSONObject("ResData");
                        JSONObject cardInfo = resData.getJSONObject("cardInfo");
                        // The fee is added into the server's cardInfo object, so the next screen
                        // gets card data and fee in one JSON string.
                        cardInfo.put("openCardFee", BigDecimalUtils.getStandardAmount(amount, 2, 4));
                        // For openVisaDialog the stored cardType and an extra "1" are passed; any
                        // other action uses the fixed type "8".
                        if (TextUtils.equals(action, "openVisaDialog")) {
                            UnionPayCarStateActivity.jumpUnionPayCarStateActivity(activity, cardType, cardInfo.toString(), "1");
                        } else {
                            UnionPayCarStateActivity.jumpUnionPayCarStateActivity(activity, "8", cardInfo.toString());
                        }
                    } else {
                        String message = json.optString("ResMsg");
                        NewToastUtils.show(activity, message);
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged; the progress dialog is already dismissed and
                    // no message is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Transfer progress is ignored.
     */
    @Override
    public void OnHttpReceived(int code, long transferred, long total) {
    }
}
