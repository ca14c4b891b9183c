/*
 * Right-button action of the card dialog on the QR payment activity, picking the next step from
 * the card status it was built with. Statuses "2" and "7" open the card state activity with the
 * opening fee and close the QR screen. Status "8" shows loading and asks the presenter for card
 * info again. After any branch, both payment modes are marked inactive and both fragments stop
 * querying.
 */
package com.valdenix.hcesdk.qrpay;

import android.text.TextUtils;

import com.valdenix.hcesdk.card.ActionDialog;
import com.valdenix.hcesdk.payment.QrPaymentPresenter;

import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QrRightBackListener implements ActionDialog.RightBackListener {
    public final String cardFee;
    public final QrPaymentActivity qrPaymentActivity;
    public final String status;

    public QrRightBackListener(QrPaymentActivity qrPaymentActivity, String status, String cardFee) {
        this.qrPaymentActivity = qrPaymentActivity;
        this.status = status;
        this.cardFee = cardFee;
    }

    @Override // com.valdenix.hcesdk.card.ActionDialog.RightBackListener
    public void rightBack() {
        this.qrPaymentActivity.cardDialog.dismiss();
        if (TextUtils.equals("2", this.status) || TextUtils.equals("7", this.status)) {
            try {
                JSONObject resDataObject = new JSONObject();
                // The card state activity gets the fee as a JSON string such as
                // {"openCardFee":"10.00"}, with null as its second argument.
                resDataObject.put("openCardFee", this.cardFee);
                CrashlyticsUtils.log("[Make Payment] Opening card state activity reactive card");
                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(this.qrPaymentActivity.mContext, null, resDataObject.toString());
                // finish() follows the jump, so this QR screen is closed rather than left waiting
                // underneath the card state screen.
                this.qrPaymentActivity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        } else if (TextUtils.equals("8", this.status)) {
            try {
                CrashlyticsUtils.log("[Make Payment] Card expired");
                new JSONObject().put("openCardFee", this.cardFee);
                // Loading is shown before the request; the cast on the next line needs mPresenter
                // to be a QrPaymentPresenter when status "8" is handled.
                this.qrPaymentActivity.showLoading();
                ((QrPaymentPresenter) this.qrPaymentActivity.mPresenter).requestCardInfo("0");
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        }
        // These resets run after every branch, even when a JSONException was caught above.
        this.qrPaymentActivity.currentPayType = "sarawak pay";
        this.qrPaymentActivity.unionPayActive = false;
        this.qrPaymentActivity.sarawakPayActive = false;
        this.qrPaymentActivity.sarawakPayFragment.stopCurrentQuery();
        this.qrPaymentActivity.unionPayFragment.stopCurrentQuery();
    }
}
