/*
 * Pushes a loaded response into an activity's screen, taking one of two paths by kind. With kind 0
 * it takes a SelectBusinessTypeActivity and a BusinessTypeListBean, sorts the list, and feeds the
 * activity's two lists and its adapter. With any other kind it takes an UpgradeListActivity and a
 * WalletUpBean, fills the header and the item adapter, and enables the upgrade button only when no
 * item has status "false". The activity and data are stored untyped and cast inside run, so the
 * kind given to the constructor must match the object types given.
 */
package com.valdenix.hcesdk.perinfo;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.listeners4.WalletClickListener2;
import com.valdenix.hcesdk.terms.TermsClickListener;
import com.valdenix.hcesdk.wallet.WalletUpAdapter;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.BusinessTypeListBean;
import my.gov.norlenix.paybills.bean.WalletUpBean;
import my.gov.norlenix.paybills.bean.WalletUpItemBean;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;

public final class ActivityUiRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for the business type list, any other value for the wallet
     * upgrade path.
     */
    public final int kind;
    public final Object activity;
    public final Object data;

    /**
     * Stores the three values unchanged; nothing here ties kind to the runtime types, so a
     * mismatch shows only as a ClassCastException when run executes.
     */
    public ActivityUiRunnable(BaseSuperActivity baseSuperActivity, Object data, int kind) {
        this.kind = kind;
        this.activity = baseSuperActivity;
        this.data = data;
    }

    // kind 0 shows a loaded business type list, any other kind shows loaded wallet upgrade details
    @Override // java.lang.Runnable
    public final void run() {
        // Starts as 1, which leaves the button dimmed, and is cleared only when the status scan
        // below reaches the end without finding a "false" item.
        int blocked = 1;
        switch (this.kind) {
            case 0:
                final SelectBusinessTypeActivity selectActivity = (SelectBusinessTypeActivity) this.activity;
                final BusinessTypeListBean bean = (BusinessTypeListBean) this.data;
                Intrinsics.checkNotNullParameter(selectActivity, "this$0");
                // Loading is dismissed before the bean is checked, so the indicator goes away even
                // if a null bean then throws.
                selectActivity.dismissLoading();
                Intrinsics.checkNotNull(bean);
                List<BusinessTypeListBean.BusinessTypeBean> businessTypeList = bean.getBusinessTypeList();
                Intrinsics.checkNotNullExpressionValue(businessTypeList, "bean!!.businessTypeList");
                // An empty list leaves the activity's lists and adapter as they were.
                if (!businessTypeList.isEmpty()) {
                    // Sorting in place before copying gives allBusinessTypes, filteredTypes and
                    // the adapter the same natural order of BusinessTypeBean. SideBarListener's
                    // first-match search relies on that order to land on the first entry for a
                    // letter.
                    Collections.sort(businessTypeList);
                    selectActivity.allBusinessTypes.addAll(businessTypeList);
                    selectActivity.filteredTypes.addAll(businessTypeList);
                    BusinessTypeAdapter businessTypeAdapter = selectActivity.adapter;
                    Intrinsics.checkNotNull(businessTypeAdapter);
                    // The adapter keeps this same list instance, not a copy.
                    businessTypeAdapter.setData(businessTypeList);
                    return;
                }
                return;
            default:
                UpgradeListActivity upgradeActivity = (UpgradeListActivity) this.activity;
                WalletUpBean walletUpBean = (WalletUpBean) this.data;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                Intrinsics.checkNotNullParameter(walletUpBean, "$bean");
                ((ConstraintLayout) upgradeActivity.findViewById(R.id.loadingViewCl)).setVisibility(View.GONE);
                // Amount and recipient name are stored on the activity so they outlive this
                // runnable.
                upgradeActivity.mUpOkAmt = walletUpBean.getAmount();
                upgradeActivity.mUpOkName = walletUpBean.getToName();
                ((TextView) upgradeActivity.findViewById(R.id.upType)).setText(walletUpBean.getHeader());
                WalletUpAdapter walletUpAdapter = upgradeActivity.mAdapter;
                // The adapter receives the new items only when it exists and the bean carries a
                // parameter list; enabled is set before notifyDataSetChanged so that the redraw
                // uses it.
                if (walletUpAdapter != null) {
                    List<WalletUpItemBean> parameter = walletUpBean.getParameter();
                    if (parameter != null) {
                        walletUpAdapter.enabled = true;
                        walletUpAdapter.items = parameter;
                        walletUpAdapter.notifyDataSetChanged();
                    }
                }
                // With a null or empty parameter list the button is left untouched: it is neither
                // dimmed nor given a listener here.
                if (walletUpBean.getParameter() != null && (!walletUpBean.getParameter().isEmpty())) {
                    WalletUpAdapter mAdapter = upgradeActivity.mAdapter;
                    // mAdapter must exist at this point; its items are the same list just assigned
                    // from the bean.
                    Intrinsics.checkNotNull(mAdapter);
                    // any item with status "false" keeps the upgrade button disabled
                    Iterator<WalletUpItemBean> it = mAdapter.items.iterator();
                    // Stops at the first item whose status is "false"; reaching the end without
                    // one sets blocked to 0.
                    while (true) {
                        if (it.hasNext()) {
                            if (Intrinsics.areEqual(it.next().getStatus(), "false")) {
                                break;
                            }
                        } else {
                            blocked = 0;
                            break;
                        }
                    }
                    // Example: statuses "true","false" stop the scan at the second item, so
                    // blocked stays 1 and the button is drawn at 0.6 alpha with no listener set.
                    // Statuses "true","true" run to the end, so blocked becomes 0 and the button
                    // gets full alpha and a WalletClickListener2.
                    if (blocked != 0) {
                        ((TextView) upgradeActivity.findViewById(R.id.upTv)).setAlpha(0.6f);
                    } else {
                        ((TextView) upgradeActivity.findViewById(R.id.upTv)).setAlpha(1.0f);
                        ((TextView) upgradeActivity.findViewById(R.id.upTv)).setOnClickListener(new WalletClickListener2(upgradeActivity, 4));
                    }
                }
                ((TextView) upgradeActivity.findViewById(R.id.termsConditionTv)).setOnClickListener(new TermsClickListener(upgradeActivity, 3));
                return;
        }
    }
}
