/*
 * Left-button action of the card dialog on the QR payment activity: closes the dialog and switches
 * the activity to its sarawakPayActive mode.
 */
package com.valdenix.hcesdk.qrpay;

import com.valdenix.hcesdk.card.ActionDialog;

import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;

public class QrLeftBackListener implements ActionDialog.LeftBackListener {
    public final QrPaymentActivity qrPaymentActivity;

    public QrLeftBackListener(QrPaymentActivity qrPaymentActivity) {
        this.qrPaymentActivity = qrPaymentActivity;
    }

    @Override // com.valdenix.hcesdk.card.ActionDialog.LeftBackListener
    public void leftBack() {
        this.qrPaymentActivity.cardDialog.dismiss();
        this.qrPaymentActivity.currentPayType = "sarawak pay";
        // refreshTime runs after currentPayType is set but before the active flags change, so it
        // sees the new pay type with the old flags.
        this.qrPaymentActivity.refreshTime();
        this.qrPaymentActivity.unionPayActive = false;
        this.qrPaymentActivity.sarawakPayActive = true;
    }
}
