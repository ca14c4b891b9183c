/*
 * Handles a click according to the action code. Code 0 goes to the card wallet screen's redeem
 * handler. Codes 1 and 2 close the business type screen or the pay amount screen. Any other code
 * hides the conWalletRv layout on the down wallet screen.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.CardWalletActivity;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;
import my.gov.norlenix.paybills.nfc.PayAmountSettingActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class CardWalletClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Each branch casts the activity to its own class, so passing a screen other than the one the
     * action expects throws ClassCastException on click.
     */
    public CardWalletClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: CardWalletActivity.onRedeemClick((CardWalletActivity) target, v);
            break;
            case 1: ((SelectBusinessTypeActivity) target).finish();
            break;
            case 2: ((PayAmountSettingActivity) target).finish();
            break;
            default: {
                // Hides the layout only; the matching branch in CouponTemplateClickListener also
                // shows loading and fetches data again.
                DownWalletActivity activity = (DownWalletActivity) target;
                ((ConstraintLayout) activity.findViewById(R.id.conWalletRv)).setVisibility(View.GONE);
            }
        }
    }
}
