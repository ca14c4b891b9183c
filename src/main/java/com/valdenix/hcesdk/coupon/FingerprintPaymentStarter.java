/*
 * Sets up the same fingerprint prompt as FingerprintAuthStarter, but a match creates the order
 * through createOrderWithFlow instead. It stores a FingerprintAuthCallback on the activity, starts
 * listening with a null argument and shows the prompt. Error, failure and help events go to
 * activity.fingerprintHelper.
 */
package com.valdenix.hcesdk.coupon;

import android.hardware.fingerprint.FingerprintManager;

import com.valdenix.hcesdk.fingerprint.FingerprintAuthCallback;

import my.gov.norlenix.paybills.marketing.CouponActivity;

public class FingerprintPaymentStarter
        implements Runnable {
    public final CouponActivity activity;

    public FingerprintPaymentStarter(CouponActivity couponActivity) {
        activity = couponActivity;
    }

    public void run() {
        activity.authenticationCallback = new FingerprintAuthCallback(activity.fingerprintHelper) {
            // Error and help events reach both the callback's helper, when it is non-null, and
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
                activity.showLoading();
                // The order carries the activity's pay source, customer number, merchant number,
                // transFlow and couponData, with null, "1" and null in the other slots. The cast
                // requires mPresenter to be a PaymentOrderPresenter.
                PaymentOrderPresenter paymentPresenter = (PaymentOrderPresenter) activity.mPresenter;
                CouponActivity couponActivity = activity;
                paymentPresenter.createOrderWithFlow(couponActivity.mPaySource, couponActivity.customerNo, couponActivity.merchantNo, couponActivity.transFlow, null, "1", null, couponActivity.couponData);
            }
        };
        activity.startListening(null);
        activity.fingerprintHelper.showPrompt();
    }
}
