/*
 * Runnable that makes one of three UI updates, chosen by kind, on a target and payload held as
 * plain Objects and cast when it runs. Kind 0 fills the gift transaction detail screen from a
 * GiftInfoBean. Kind 1 hides the loading indicator on a LifestyleTransport's activity and toasts a
 * String. Any other kind hides loading on the UnionPay registration screen and toasts a
 * JSONException's message. The caller must pair each kind with matching target and payload types,
 * or the cast fails.
 */
package com.valdenix.hcesdk.gift;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdenix.hcesdk.listeners4.GiftRefundClickListener;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.egift.GiftTransactionActivity;
import my.gov.norlenix.paybills.lifestyle.LifestyleTransport;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;

public final class GiftTransactionTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public GiftTransactionTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Fills the gift transaction detail screen
                GiftTransactionActivity activity = (GiftTransactionActivity) target;
                GiftInfoBean bean = (GiftInfoBean) payload;
                // Gift type 1 is a sent gift, with a negative amount and the date taken from the
                // bean. Any other type is a received gift, with a positive amount, the date from
                // the activity's receive time, and the sponsor name row shown.
                if (activity.getMGiftType() == 1) {
                    ((TextView) activity.findViewById(R.id.giftTransactionAmountTv)).setText("- RM " + activity.mAmount);
                    ((TextView) activity.findViewById(R.id.giftTypeTv)).setText("Send eGift");
                    ((TextView) activity.findViewById(R.id.giftDateTv)).setText(bean.getCreatedate());
                    ((TextView) activity.findViewById(R.id.giftNoTv)).setText(bean.getOrderNo());
                    // The refund row appears whenever the refund status is anything but "0". Its
                    // amount is fixed to two decimals, so a value printed as 5.5 reads "Refund
                    // RM5.50>", and tapping it runs a GiftRefundClickListener built with the
                    // activity, the bean and 1.
                    if (!Intrinsics.areEqual(bean.getRefundStatus(), "0")) {
                        ((LinearLayout) activity.findViewById(R.id.giftRefundLl)).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.giftRefundAmountTv)).setText("Refund RM" + new BigDecimal(String.valueOf(bean.getRefundAmount())).setScale(2) + ">");
                        ((TextView) activity.findViewById(R.id.giftRefundDateTv)).setText(bean.getRefundDate());
                        ((TextView) activity.findViewById(R.id.giftRefundAmountTv)).setOnClickListener(new com.valdenix.hcesdk.listeners4.GiftRefundClickListener(activity, bean, 1));
                    }
                } else {
                    ((TextView) activity.findViewById(R.id.giftTransactionAmountTv)).setText("+ RM " + activity.mAmount);
                    ((TextView) activity.findViewById(R.id.giftTypeTv)).setText("Receive eGift");
                    ((TextView) activity.findViewById(R.id.giftDateTv)).setText(activity.mReceiveTime);
                    ((LinearLayout) activity.findViewById(R.id.giftPersonLl)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.giftPersonTv)).setText(bean.getSponsorCstName());
                }
                ((TextView) activity.findViewById(R.id.giftNoTv)).setText(bean.getOrderNo());
                return;

            case 1:
                LifestyleTransport transport = (LifestyleTransport) target;
                transport.mActivity.dismissLoading();
                NewToastUtils.show(transport.mActivity, (String) payload);
                return;

            default:
                UnionPayRegisterActivity registerActivity = (UnionPayRegisterActivity) target;
                // In this branch the payload must be a JSONException, and its message is the text
                // the user sees.
                org.json.JSONException exception = (JSONException) payload;
                registerActivity.dismissLoading();
                NewToastUtils.show(registerActivity, exception.getMessage());
        }
    }

}
