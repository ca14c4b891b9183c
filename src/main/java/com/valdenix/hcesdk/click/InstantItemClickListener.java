/*
 * Click listener for three call sites keyed by mode: 0 forwards to the instant item adapter's
 * static handler, 1 opens the gift history list with type 1 and closes the popup it came from, and
 * 2 opens the card detail screen for one bank card. Mode 2 comes from the two-argument
 * constructor, which stores the adapter in extra and the wrapped item in target, the reverse of
 * the order the general constructor's parameter names suggest; onClick's default branch reads them
 * in that same arrangement.
 */
package com.valdenix.hcesdk.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.lorvatia.xmarketing.adapter.InstantItemAdapter;
import com.valdenix.hcesdk.util.ApiUrls;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.MyBankCardActivity;

public final class InstantItemClickListener implements View.OnClickListener {
    final public Object target;
    public final Object extra;
    public final int mode;

    public InstantItemClickListener(Object target, Object extra, int mode) {
        this.mode   =   mode;
        this.target =   target;
        this.extra  =   extra;
    }
    /**
     * Fixes mode to 2; any mode other than 0 or 1 reaches the same branch, so a
     * general-constructor caller using mode 2 must pass the item as target and the adapter as
     * extra.
     */
    public InstantItemClickListener(MyBankCardActivity.BankCardAdapter adapter, Ref.ObjectRef item) {
        this.mode   =   2;
        this.extra  =   adapter;
        this.target =   item;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                // In mode 0 target is the wrapped item and extra the adapter, matching the
                // handler's parameter order.
                InstantItemAdapter.onItemClick((Ref.ObjectRef) this.target, (InstantItemAdapter) this.extra, it);
                return;
            }
            case 1: {
                GiftCollectionListActivity activity = (GiftCollectionListActivity) this.target;
                PopupWindow mMoreMenuPop = (PopupWindow) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(mMoreMenuPop, "$popup");
                activity.startActivity(new Intent(activity, GiftHistoryListActivity.class).putExtra(ApiUrls.EXTRA_TYPE, 1));
                mMoreMenuPop.dismiss();
                return;
            }
            default: {
                MyBankCardActivity.BankCardAdapter adapter =   (MyBankCardActivity.BankCardAdapter) this.extra;
                Ref.ObjectRef item   =   (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                Context context = adapter.mContext;
                // Skipped when the adapter has no context; otherwise the card's top-up number is
                // passed under extra key topUpNo.
                if (context != null) {
                    context.startActivity(new Intent(adapter.mContext, CardDetailActivity.class).putExtra("topUpNo", ((BankCardBean) item.element).getTopupNo()));
                }
            }
        }
    }
}
