/*
 * Runs one action chosen by type; only type 2 acts, and any other type does nothing.
 */
package com.valdenix.hcesdk.flow;

import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

/**
 * Type 2: the home bundle could not be prepared, so the wallet screen only drops its loading
 * indicator and stays open.
 */
public final class FlowFailRunnable implements Runnable {
    public final Object target;
    public final int type;

    public FlowFailRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // With type 2, target must be a WalletAccountActivity or the cast throws.
        if (type == 2) {
            ((WalletAccountActivity) target).dismissLoading();
        }
    }
}
