/*
 * Sets up fingerprint confirmation for a coupon order on CouponActivity. It stores a
 * FingerprintAuthCallback in activity.authenticationCallback, then calls startListening(null) and
 * shows the prompt. Error, failure and help events are echoed to activity.fingerprintHelper. On
 * success the loading view is shown and createCouponOrder is called with transFlow, null, "1" and
 * couponData.
 */
package com.valdenix.hcesdk.coupon;

import android.hardware.fingerprint.FingerprintManager;

import com.valdenix.hcesdk.fingerprint.FingerprintAuthCallback;

import my.gov.norlenix.paybills.marketing.CouponActivity;

public class FingerprintAuthStarter implements Runnable {
    public final CouponActivity activity;

    public FingerprintAuthStarter(CouponActivity couponActivity) {
        activity = couponActivity;
    }

    public void run() {
        activity.authenticationCallback = new FingerprintAuthCallback(activity.fingerprintHelper) {
            // Error and help events reach both the callback's own helper, when it is non-null, and
            // activity.fingerprintHelper.
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (helper != null) {
                    helper.onError();
                }
                activity.fingerprintHelper.onError();
            }

            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                activity.fingerprintHelper.onFailed();
            }

            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                if (helper != null) {
                    helper.onHelp(helpString.toString());
                }
                activity.fingerprintHelper.showHelpText(helpString.toString());
            }

            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // mPresenter is cast, so the activity's presenter must be a PaymentOrderPresenter.
                activity.showLoading();
                ((PaymentOrderPresenter)activity.mPresenter).createCouponOrder(activity.transFlow, null, "1", activity.couponData);
            }
        };
        activity.startListening(null);
        activity.fingerprintHelper.showPrompt();
    }
}
