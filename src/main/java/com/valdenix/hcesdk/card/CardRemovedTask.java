/*
 * Runnable whose run casts target to CardDetailActivity and works on that activity's paymentSheet
 * field; kind is stored but run never reads it, so every instance behaves the same.
 */
package com.valdenix.hcesdk.card;

import my.gov.norlenix.paybills.marketing.PaymentPinDialog;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;

/**
 * UI step after a bank card was removed: closes the PIN sheet used to confirm the removal and
 * clears the digits typed into it.
 */
public final class CardRemovedTask implements Runnable {
    public final Object target;
    public final int kind;

    public CardRemovedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A target that is not a CardDetailActivity throws ClassCastException here.
        CardDetailActivity activity = (CardDetailActivity) target;
        PaymentPinDialog sheet = activity.paymentSheet;
        // With no sheet, both steps are skipped and run does nothing.
        if (sheet != null) {
            sheet.dismiss();
            sheet.passwordView.cancelPassword();
        }
    }
}
