/*
 * Handles close clicks for five screens chosen by action code: a points screen, gift payment, NFC
 * pay settings, top-up waiting and top-up display. Three branches just finish the target screen.
 * The top-up waiting branch first returns to the main screen and then finishes itself.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.OverduePointsActivity;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.egift.GiftPayActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

/** Click listener that picks its behaviour for the target screen by {@code action}. */
public final class TopUpNavClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Screen to close; its type must match the action or the cast in onClick fails.
     */
    public final Object element;

    public TopUpNavClickListener(AppCompatActivity element, int action) {
        this.action = action;
        this.element = element;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Delegates to the points screen's own static handler.
                OverduePointsActivity.finishActivityOnClick((OverduePointsActivity) this.element, view);
                return;
            case 1:
                Activity giftPayActivity = (GiftPayActivity) this.element;
                Intrinsics.checkNotNullParameter(giftPayActivity, "this$0");
                giftPayActivity.finish();
                return;
            case 2:
                Activity nfcPaySettingActivity = (NfcPaySettingActivity) this.element;
                Intrinsics.checkNotNullParameter(nfcPaySettingActivity, "this$0");
                nfcPaySettingActivity.finish();
                return;
            case 3:
                Activity topUpWaitActivity = (TopUpWaitActivity) this.element;
                Intrinsics.checkNotNullParameter(topUpWaitActivity, "this$0");
                Intent intent = new Intent();
                intent.setClass(topUpWaitActivity, MainActivity.class);
                // Returns to an existing MainActivity and closes everything above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                topUpWaitActivity.startActivity(intent);
                // Finishing here covers the case where no MainActivity exists below for CLEAR_TOP
                // to clear.
                topUpWaitActivity.finish();
                return;
            default:
                // Default branch for any action above 3.
                Activity showTopUpActivity = (ShowTopUpActivity) this.element;
                Intrinsics.checkNotNullParameter(showTopUpActivity, "this$0");
                showTopUpActivity.finish();
                return;
        }
    }
}
