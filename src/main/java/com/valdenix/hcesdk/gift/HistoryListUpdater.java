/*
 * Applies one loaded page of gift history to GiftHistoryListActivity, and must run on the main
 * thread because it changes views. It sets the page count from the total gift count and picks the
 * received or sent list by the activity's mGiftType. On page 1 it replaces that list; on later
 * pages it appends. It then toggles the empty-state view, shows the sum amount and avatar from the
 * bean, writes the count, refreshes the adapter and clears the loading flag.
 */
package com.valdenix.hcesdk.gift;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.utils.GlideUtil;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.ArrayList;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.Gift;
import my.gov.norlenix.paybills.bean.GiftFlow;
import my.gov.norlenix.paybills.bean.GiftSendHistoryBean;
import my.gov.norlenix.paybills.bean.ReceiveHistoryBean;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.widget.round.RoundedImageView;

public final class HistoryListUpdater implements Runnable {
    @Override
    public final void run() {
        GiftHistoryListActivity activity = this.activity;
        int giftCount = this.giftCount;
        ReceiveHistoryBean receiveBean = this.receiveBean;
        GiftSendHistoryBean sendBean = this.sendBean;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Ceiling division by the page size of ten: 25 gifts give 3 pages, 20 give 2 and 0 give 0.
        activity.setMMaxPage(giftCount % 10 != 0 ? giftCount / 10 + 1 : giftCount / 10);
        CrashlyticsUtils.log(Intrinsics.stringPlus("eGift history list item max count = ", giftCount));
        CrashlyticsUtils.log(Intrinsics.stringPlus("eGift history list max page = ", activity.getMMaxPage()));
        if (activity.mGiftType == 0) {
            // Page 1 starts over, so a refresh replaces the old rows instead of adding to them;
            // later pages append.
            if (activity.getPageNo() == 1) {
                activity.getMInList().clear();
            }
            ArrayList<GiftFlow> receiveList = activity.getMInList();
            // receiveBean must be non-null in this branch. Its sum amount is shown below with two
            // decimals and a trailing space, so 12.5 becomes "12.50 ". A value with more than two
            // decimal places makes setScale throw ArithmeticException.
            Intrinsics.checkNotNull(receiveBean);
            receiveList.addAll(receiveBean.getGiftFlowList());
            // The empty state follows the whole accumulated list, not just the rows from this
            // page.
            if (!activity.getMInList().isEmpty()) {
                ((ConstraintLayout) activity.findViewById(R.id.emptyCl)).setVisibility(View.GONE);
            } else {
                CrashlyticsUtils.log("eGift history list is empty");
                ((ConstraintLayout) activity.findViewById(R.id.emptyCl)).setVisibility(View.VISIBLE);
            }
            ((TextView) activity.findViewById(R.id.giftAmountTv))
                    .setText(Intrinsics.stringPlus(new BigDecimal(String.valueOf(receiveBean.getGiftFlowListSumAmount()))
                    .setScale(2).toString(), " "));
            GlideUtil instance = GlideUtil.Companion.getInstance();
            String userHeadImgPath = receiveBean.getUserHeadImgPath();
            RoundedImageView view = activity.findViewById(R.id.headerIv);
            Intrinsics.checkNotNullExpressionValue(view, "headerIv");
            // Loads the user's avatar into headerIv, with the default head image as the
            // placeholder.
            instance.getImgWithPlaceholder(activity, userHeadImgPath, R.mipmap.gift_default_head, view);
        } else {
            if (activity.getPageNo() == 1) {
                activity.getMOutList().clear();
            }
            ArrayList<Gift> sendList = activity.getMOutList();
            // Sent mode mirrors the received branch, using the gift list and its own sum amount;
            // sendBean must be non-null here.
            Intrinsics.checkNotNull(sendBean);
            sendList.addAll(sendBean.getGiftList());
            if (!activity.getMOutList().isEmpty()) {
                ((ConstraintLayout) activity.findViewById(R.id.emptyCl)).setVisibility(View.GONE);
            } else {
                CrashlyticsUtils.log("eGift history list is empty");
                ((ConstraintLayout) activity.findViewById(R.id.emptyCl)).setVisibility(View.VISIBLE);
            }
            ((TextView) activity.findViewById(R.id.giftAmountTv))
                    .setText(Intrinsics.stringPlus(new BigDecimal(String.valueOf(sendBean.getGiftListSumAmount())).setScale(2)
                    .toString(), " "));
            GlideUtil instance = GlideUtil.Companion.getInstance();
            String userHeadImgPath = sendBean.getUserHeadImgPath();
            RoundedImageView view = activity.findViewById(R.id.headerIv);
            Intrinsics.checkNotNullExpressionValue(view, "headerIv");
            instance.getImgWithPlaceholder(activity, userHeadImgPath, R.mipmap.gift_default_head, view);
        }
        ((TextView) activity.findViewById(R.id.giftCountTv)).setText(giftCount + " eGift");
        RecyclerView.Adapter adapter = activity.mAdapter;
        // mAdapter must be assigned before this runs; otherwise
        // UninitializedPropertyAccessException is thrown.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        // Loading is cleared last, after the lists and adapter are updated, so anything checking
        // the flag sees the new rows already in place.
        activity.setLoading(false);
    }

    /**
     * Captures the values to apply later; nothing is read from the activity until run is called.
     */
    public HistoryListUpdater(GiftHistoryListActivity activity, int giftCount, ReceiveHistoryBean receiveHistoryBean,
                              GiftSendHistoryBean giftSendHistoryBean) {
        this.activity = activity;
        this.giftCount = giftCount;
        this.receiveBean = receiveHistoryBean;
        this.sendBean = giftSendHistoryBean;
    }

    public final GiftHistoryListActivity activity;
    public final int giftCount;
    public final ReceiveHistoryBean receiveBean;
    public final GiftSendHistoryBean sendBean;
}
