/*
 * Maps selector values onto click actions for four screens. Selector 0 forwards to the voucher
 * screen's verification-code handler, 1 starts video playback on the liveness screen, 2 handles
 * back on the gift template screen, and any other value opens the amount setting screen for the
 * second NFC amount. The constructor keeps the target as Object and each case casts it, so a
 * target that does not match the selector throws ClassCastException on click.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.lorvatia.xmarketing.activity.RedeemVoucherActivity;
import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftTemplateActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.nfc.PayAmountSettingActivity;

// Routes each click to the handler picked by selector.
public final class FaceLivenessClickListener implements View.OnClickListener {
    /**
     * Picks the case in onClick; every value other than 0, 1 and 2 falls to the NFC amount case.
     */
    public final int selector;
    public final Object target;

    public FaceLivenessClickListener(final AppCompatActivity target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                RedeemVoucherActivity.onVerCodeClick(
                        (RedeemVoucherActivity) this.target, view);
                break;
            }
            case 1: {
                FaceLivenessDisplay display = (FaceLivenessDisplay) this.target;
                // The play button is hidden before playback so it cannot be tapped again while the
                // video runs.
                display.btnPlay.setVisibility(View.GONE);
                display.playVideo();
                break;
            }
            case 2: {
                GiftTemplateActivity activity = (GiftTemplateActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The first back tap closes the template preview,
                // and only a tap while it is hidden closes the screen.
                if (((NestedScrollView) activity.findViewById(R.id.showTempNSV)).getVisibility() == View.VISIBLE) {
                    ((NestedScrollView) activity.findViewById(R.id.showTempNSV)).setVisibility(View.GONE);
                } else {
                    activity.finish();
                }
                break;
            }
            default: {
                NfcPaySettingActivity activity = (NfcPaySettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, PayAmountSettingActivity.class);
                // Sends type "01" together with amt2, read from the activity at click time.
                activity.startActivity(intent.putExtra("type", "01")
                        .putExtra("amt", activity.amt2));
                break;
            }
        }
    }
}
