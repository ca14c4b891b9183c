/*
 * Timeout check that runs after a failed top-up status query. It compares wall-clock time with the
 * activity's startTime, and either schedules the next poll or stops polling and opens the result
 * screen.
 */
package com.valdenix.hcesdk.topup;

import my.gov.norlenix.paybills.topup.BankResultActivity;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;

/**
 * Type 1: a top-up status query failed. Polling goes on every 5 s through the activity's
 * timeoutRunnable until timeoutMillis have passed since startTime; then the result screen opens
 * as timed out.
 */
public final class RequestFailRunnable implements Runnable {
    public final Object target;
    public final int type;

    public RequestFailRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // Only type 1 does anything; any other value returns at once.
        if (type != 1) {
            return;
        }
        TopUpWaitActivity activity = (TopUpWaitActivity) target;
        if (System.currentTimeMillis() - activity.startTime >= activity.timeoutMillis) {
            // Pending polls are removed before the result screen opens, so no further query fires
            // after the timeout.
            activity.handler.removeCallbacks(activity.timeoutRunnable);
            BankResultActivity.jumpBankResultActivity(activity.mContext, "timeOut", "", "", "");
        } else {
            // Posts the activity's timeoutRunnable, not this object, so the next attempt goes
            // through the activity's own poll.
            activity.handler.postDelayed(activity.timeoutRunnable, 5000L);
        }
    }
}
