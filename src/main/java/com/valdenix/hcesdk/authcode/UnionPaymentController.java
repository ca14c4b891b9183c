/*
 * Fingerprint dialog for the payment screen. Confirming shows the activity's confirm dialog.
 * Cancelling shows loading and submits the order through the activity's presenter, using the
 * amount, codes, type and ids already stored on the activity.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;

import com.valdenix.hcesdk.dialogs.FingerprintDialog;

import my.gov.norlenix.paybills.unionay.UnionPaymentActivity;

public class UnionPaymentController extends FingerprintDialog {
    public final UnionPaymentActivity activity;

    public UnionPaymentController(UnionPaymentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showConfirmDialog();
    }

    @Override
    public void onCancel() {
        String logTag = activity.TAG;
        activity.showLoading();
        PaymentPresenter presenter = activity.mPresenter;
        String originalAmount = activity.originalAmount;
        String qrCode = activity.qrCode;
        String barCode = activity.barCode;
        String type = activity.type;
        String txnId = activity.txnId;
        String origTxnMsgId = activity.origTrxMsgId;
        // The second and third arguments are the fixed values "1" and an empty string.
        presenter.processOrder(originalAmount, "1", "", qrCode, barCode, type, txnId, origTxnMsgId);
    }
}
