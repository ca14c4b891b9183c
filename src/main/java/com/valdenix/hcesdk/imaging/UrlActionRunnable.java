/*
 * Runs a deferred action chosen by the type code; only type 4 does anything.
 */
package com.valdenix.hcesdk.imaging;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvatia.xmarketing.utils.RoundCornerImageView;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

/**
 * Type 4: shows the bank statement uploaded earlier, loaded from its url, in the upload preview
 * and lets the user confirm it again.
 */
public final class UrlActionRunnable implements Runnable {
    public final Object target;
    public final String url;
    public final int type;

    public UrlActionRunnable(Object target, String url, int type) {
        this.target = target;
        this.url = url;
        this.type = type;
    }

    @Override
    public final void run() {
        // Any other type is ignored, so the runnable does nothing for it.
        if (type == 4) {
            // For type 4, target must be an UpBankStatementActivity, or the cast throws a
            // ClassCastException.
            UpBankStatementActivity activity = (UpBankStatementActivity) target;
            Glide.with(activity).load(url).into((RoundCornerImageView) activity.findViewById(R.id.uploadIv));
            TextView okText = activity.findViewById(R.id.okTv);
            // Full opacity together with enabled marks the confirm button as usable again, now
            // that a statement is shown.
            okText.setAlpha(1f);
            okText.setEnabled(true);
        }
    }
}
