/*
 * Dispatches clicks for a points screen and three payment screens, choosing the branch by the
 * action index given at construction. The branches forward to a static points handler, close the
 * gift history list, hide the NFC pay panel, or start a version check from the wallet account
 * screen. The target must be the type that its index casts to.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.MyPointsActivity;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;
import my.gov.norlenix.paybills.nfc.NfcPayActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

/** Click listener shared by several screens; the action index selects the handler. */
public final class PointsClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * The constructor accepts only AppCompatActivity targets, but onClick still casts to the
     * specific screen type for each action.
     */
    public PointsClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyPointsActivity.onUsePointsClick((MyPointsActivity) this.target, view);
                return;
            case 1:
                GiftHistoryListActivity giftHistoryListActivity = (GiftHistoryListActivity) this.target;
                giftHistoryListActivity.finish();
                return;
            case 2:
                NfcPayActivity nfcPayActivity = (NfcPayActivity) this.target;
                ((ConstraintLayout) nfcPayActivity.findViewById(R.id.nfcPayCl)).setVisibility(View.GONE);
                return;
            default:
                WalletAccountActivity walletAccountActivity = (WalletAccountActivity) this.target;
                // mType is set to 1 after loading is shown and before the presenter is asked to
                // check version "1", so the value is in place for whatever that call starts.
                walletAccountActivity.showLoading();
                walletAccountActivity.mType = 1;
                walletAccountActivity.mPresenter.checkVersion("1");
                return;
        }
    }
}
