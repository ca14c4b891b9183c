/*
 * Handles a click that carries two objects. Action 0 passes a Ref.ObjectRef and a store item
 * adapter to the adapter's static click handler. Any other code opens the gift transaction screen
 * with refund details taken from a GiftInfoBean. Because the bean field holds the adapter in one
 * case and the gift info in the other, the objects passed to the constructor must match the
 * action.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvatia.xmarketing.activity.StoreListActivity;
import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.util.ApiUrls;

import java.math.BigDecimal;
import java.math.RoundingMode;

import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.egift.GiftTransactionActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

public final class GiftRefundClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    /**
     * Second payload, read by both branches under a different cast.
     */
    public final Object bean;

    public GiftRefundClickListener(Object target, Object bean, int action) {
        this.action = action;
        this.target = target;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: StoreListActivity.StoreItemAdapter.onStoreItemClick((Ref.ObjectRef) target, (StoreListActivity.StoreItemAdapter) bean, v);
            break;
            default: {
                // The screen started is the same class as the current one, launched again with
                // refund details instead of being reused.
                Activity activity = (GiftTransactionActivity) target;
                // The refund date and refund number pass through unchanged; only the amount is
                // reformatted.
                GiftInfoBean giftInfo = (GiftInfoBean) bean;
                CrashlyticsUtils.log("Opening eGift related refund transaction...");
                // The refund amount is rendered with two decimals, for example 5.5 becomes "5.50";
                // any further decimals are rounded half up.
                activity.startActivity(new Intent(activity, GiftTransactionActivity.class)
                        .putExtra("amount",
                        new BigDecimal(String.valueOf(giftInfo.getRefundAmount())).setScale(2, RoundingMode.HALF_UP).toString())
                        .putExtra("receiveTime", giftInfo.getRefundDate()).putExtra("refundNo", giftInfo.getRefundNo())
                        .putExtra(ApiUrls.EXTRA_TYPE, 3));
                break;
            }
        }
    }
}
