/*
 * Dispatches payment-related clicks by action code: going back from product details, replaying a
 * face-liveness video, paying for a gift, paying from a card detail screen, and opening top-up
 * terms. The gift branch picks fingerprint payment only when the device has enrolled fingerprints
 * and the stored user preference is true. In every other case it falls back to password payment.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.ProductDetailsActivity;
import com.valdenix.hcesdk.fingerprint.FingerprintSupport;
import com.valdenix.hcesdk.gift.ActivityActionRunnable;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

import my.gov.norlenix.paybills.egift.GiftPayActivity;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

/** Click listener that picks its behaviour for the target screen by {@code action}. */
public final class PaymentClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PaymentClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ProductDetailsActivity.onBackClick((ProductDetailsActivity) this.target, view);
                return;
            case 1:
                FaceLivenessDisplay faceLivenessDisplay = (FaceLivenessDisplay) this.target;
                com.otaliastudios.cameraview.VideoResult videoResult = FaceLivenessDisplay.videoResult;
                faceLivenessDisplay.playVideo();
                return;
            case 2:
                GiftPayActivity giftPayActivity = (GiftPayActivity) this.target;
                Intrinsics.checkNotNullParameter(giftPayActivity, "this$0");
                // Pay by fingerprint only when the device supports it and the user turned it on
                boolean hasFingers = FingerprintSupport.getInstance(giftPayActivity.mContext).hasFingerprints();
                // The preference is read even when fingerprints are absent, but it is only checked
                // for null when hasFingers is true; a null value there throws.
                Boolean userFinger = FingerprintPrefs.getUserFinger(giftPayActivity.mContext);
                if (hasFingers) {
                    Intrinsics.checkNotNullExpressionValue(userFinger, "userFinger");
                    if (userFinger.booleanValue()) {
                        // The fingerprint action is posted to the UI thread through
                        // ActivityActionRunnable with code 0, and the method returns without
                        // taking the password path.
                        giftPayActivity.runOnUiThread(new ActivityActionRunnable(giftPayActivity, 0));
                        return;
                    }
                }
                // Reached when the device has no enrolled fingerprints or the user setting is
                // false.
                giftPayActivity.showPsdPayment();
                return;
            case 3:
                CardDetailActivity cardDetailActivity = (CardDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(cardDetailActivity, "this$0");
                // Leaves the payment choice to the card screen, passing argument 0.
                cardDetailActivity.payWithBiometricOrPsd(0);
                return;
            default:
                // Default branch for any action above 3.
                ShowTopUpActivity showTopUpActivity = (ShowTopUpActivity) this.target;
                Intrinsics.checkNotNullParameter(showTopUpActivity, "this$0");
                showTopUpActivity.jumpTermsUrl();
                return;
        }
    }
}
