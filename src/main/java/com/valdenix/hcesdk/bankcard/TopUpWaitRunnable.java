/*
 * Decides, from a top-up result code, which outcome the waiting TopUpWaitActivity passes to
 * BankResultActivity.jumpBankResultActivity, or whether to wait longer. Codes "2" and "4" pass
 * "error" and "oops" at once. Code "1" passes "success" unless the activity's topUpFlag is set and
 * no card number came back. Any undecided case re-posts the activity's timeoutRunnable on its
 * handler 5 seconds later, unless the timeout window has passed, in which case it passes
 * "timeOut".
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.norlenix.paybills.topup.BankResultActivity;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;

public final class TopUpWaitRunnable implements Runnable {
    public final TopUpWaitActivity activity;
    public final String resultCode;
    public final String cardNo;
    public final String bankName;
    public final String bankService;

    public TopUpWaitRunnable(TopUpWaitActivity activity, String resultCode, String cardNo, String bankName, String bankService) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.cardNo = cardNo;
        this.bankName = bankName;
        this.bankService = bankService;
    }

    @Override
    public final void run() {
        TopUpWaitActivity activity = this.activity;
        String resultCode = this.resultCode;
        String cardNo = this.cardNo;
        String bankName = this.bankName;
        String mServiceType = this.bankService;
        // Compares elapsed time since the activity started against its limit; for example,
        // startTime 10000, now 70000 and timeoutMillis 60000 give 60000 >= 60000, so it has timed
        // out.
        final boolean timeIsOut = System.currentTimeMillis() - activity.startTime >= activity.timeoutMillis;
        if (TextUtils.equals("1", resultCode)) {
            if (activity.topUpFlag) {
                if (TextUtils.isEmpty(cardNo)) {
                    if (timeIsOut) {
                        // Cancels any queued timeoutRunnable before handing over the timeout
                        // result.
                        activity.handler.removeCallbacks(activity.timeoutRunnable);
                        BankResultActivity.jumpBankResultActivity(activity.mContext, "timeOut", bankName, mServiceType, cardNo);
                    } else {
                        // Success with topUpFlag set but no card number yet counts as still
                        // pending, so it checks again in 5000 ms.
                        activity.handler.postDelayed(activity.timeoutRunnable, 5000L);
                    }
                } else {
                    BankResultActivity.jumpBankResultActivity(activity.mContext, "success", bankName, mServiceType, cardNo);
                }
            } else {
                BankResultActivity.jumpBankResultActivity(activity.mContext, "success", bankName, mServiceType, cardNo);
            }
        } else if (TextUtils.equals("2", resultCode)) {
            BankResultActivity.jumpBankResultActivity(activity.mContext, "error", bankName, mServiceType, cardNo);
        } else if (TextUtils.equals("4", resultCode)) {
            BankResultActivity.jumpBankResultActivity(activity.mContext, "oops", bankName, mServiceType, cardNo);
        } else {
            if (timeIsOut) {
                activity.handler.removeCallbacks(activity.timeoutRunnable);
                BankResultActivity.jumpBankResultActivity(activity.mContext, "timeOut", bankName, mServiceType, cardNo);
            } else {
                activity.handler.postDelayed(activity.timeoutRunnable, 5000L);
            }
        }
    }
}
