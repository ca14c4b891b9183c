/*
 * Runs one of two actions by mode. Mode 0 counts a FaceLiveness screen's countdown down by one and
 * shows the new value in its countdown text. Any other mode dismisses loading on the wallet
 * account screen, opens MainActivity with the activities above it cleared, and finishes the wallet
 * screen.
 */
package com.valdenix.hcesdk.liveness;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

public final class CountdownTask implements Runnable {
    public final Object target;
    public final int mode;

    public CountdownTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void run() {
        switch (mode) {

            // ── mode 0 ────────────────────────────────────────────────
            case 0: {
                FaceLiveness.FaceCountDownTimer timer = (FaceLiveness.FaceCountDownTimer) target;
                TextView textView = timer.liveness.tvCountDown;
                Resources resources = timer.liveness.getResources();
                int indicatorId = R.string.countdown_indicator;
                Object[] formatArgs = new Object[1];
                // The count on the screen is lowered before it is formatted, so the text shows the
                // new value: a count of 3 is stored as 2 and the text shows 2. Each run lowers it
                // again, and nothing here stops it below zero.
                int remaining = timer.liveness.count - 1;
                timer.liveness.count = remaining;
                formatArgs[0] = remaining;
                // getString fills the placeholder in countdown_indicator with the remaining count.
                textView.setText(resources.getString(indicatorId, formatArgs));
                break;
            }

            // ── mode 1 ────────────────────────────────────────────────
            default: {
                WalletAccountActivity walletAccountActivity =
                        (WalletAccountActivity) target;
                Intrinsics.checkNotNullParameter(walletAccountActivity, "this$0");
                walletAccountActivity.dismissLoading();
                Intent intent = new Intent(walletAccountActivity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                // MainActivity, unlike the reorder flag used elsewhere.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Uses the same fixed "url" extra as the other MainActivity launches in this
                // package.
                intent.putExtra("url", "000000002/000000002.html");
                walletAccountActivity.startActivity(intent);
                // Finishing after the launch means going back doesn't return to the wallet account
                // screen.
                walletAccountActivity.finish();
                break;
            }
        }
    }
}
