package com.valdenix.hcesdk.liveness;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

/**
 * Mode 0 ticks the face countdown; mode 1 (or any other value) returns from the wallet account
 * screen to MainActivity.
 */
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
                TextView textView = timer.this$0.tvCountDown;
                Resources resources = timer.this$0.getResources();
                int i = R.string.countdown_indicator;
                Object[] formatArgs = new Object[1];
                // Decrements count before display, so a count of 3 shows 2; each run lowers it by
                // one with no floor at zero.
                int remaining = timer.this$0.count - 1;
                timer.this$0.count = remaining;
                formatArgs[0] = remaining;
                textView.setText(resources.getString(i, formatArgs));
                break;
            }

            // ── mode 1 ────────────────────────────────────────────────
            default: {
                WalletAccountActivity walletAccountActivity =
                        (WalletAccountActivity) target;
                KotlinIntrinsics.checkNotNullParameter(walletAccountActivity, "this$0");
                walletAccountActivity.dismissLoading();
                Intent intent = new Intent(walletAccountActivity, MainActivity.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, closing activities above an existing
                // MainActivity, unlike the reorder flag used elsewhere.
                intent.addFlags(67108864);
                intent.putExtra("url", "000000002/000000002.html");
                walletAccountActivity.startActivity(intent);
                walletAccountActivity.finish();
                break;
            }
        }
    }
}
