/*
 * Runs one of two UI actions on a target object, chosen by kind. Kind 0 treats the target as a
 * UnionPayOpenCardFragment, dismisses its loading state and shows the open-card-failed toast. Any
 * other kind treats it as an UpgradeTermActivity, starts UpgradeListActivity and finishes that
 * activity. A target of the other type throws ClassCastException when run.
 */
package com.valdenix.hcesdk.card;

import android.content.Intent;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

public final class MainThreadTask implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * The object comes first and the kind second; a kind of 0 selects the open-card failure path.
     */
    public MainThreadTask(final Object object, final int kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final UnionPayOpenCardFragment thisOpenCard = (UnionPayOpenCardFragment) target;
                thisOpenCard.dismissLoading();
                NewToastUtils.show(thisOpenCard.context, R.string.open_card_failed);
                return;
            default:
                final UpgradeTermActivity thisUpgradeTerm = (UpgradeTermActivity) target;
                // The new activity is started before finish so the list screen replaces the terms
                // screen.
                thisUpgradeTerm.startActivity(new Intent(thisUpgradeTerm, UpgradeListActivity.class));
                thisUpgradeTerm.finish();
                return;
        }
    }
}
