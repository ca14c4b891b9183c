/*
 * Dispatches clicks by selector, carrying a target and one extra argument, both stored as Object.
 * Selector 0 forwards to the member card rule handler with the card row, 1 forwards to the profile
 * adapter's region type handler, and any other value opens UpBankStatementActivity from a wallet
 * upload list item. What target and argument hold changes with selector: in case 1 the target is a
 * MemberInfoBean and the argument is the adapter. Callers must therefore pass them in the order
 * each case casts them.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.adapter.MyProfileAdapter;
import com.lorvatia.xmarketing.bean.MemberCardRowsBean;
import com.lorvatia.xmarketing.bean.MemberInfoBean;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.wallet.WalletUpAdapter;

import my.gov.norlenix.paybills.bean.WalletUpItemBean;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

// Routes each click to the handler picked by selector.
public final class MemberCardClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;
    /**
     * The second object handed to the chosen handler; its type depends on selector, as with
     * target.
     */
    public final Object argument;

    public MemberCardClickListener(final Object target,
                                   final Object argument, final int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                AddMemberCardActivity.onRuleClick(
                        (AddMemberCardActivity) this.target,
                        (MemberCardRowsBean) this.argument, view);
                break;
            }
            case 1: {
                MyProfileAdapter.onRegionTypeClick(
                        (MemberInfoBean) this.target,
                        (MyProfileAdapter) this.argument, view);
                break;
            }
            default: {
                WalletUpItemBean item = (WalletUpItemBean) this.target;
                WalletUpAdapter adapter = (WalletUpAdapter) this.argument;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                String status = item.getStatus();
                Intrinsics.stringPlus("dev onBindViewHolder>>> item.status:",
                        status);
                Intent intent = new Intent(adapter.context,
                        UpBankStatementActivity.class);
                // The item's status is read but does not change the intent, so isUploaded is
                // always true, and the adapter's context starts the screen.
                adapter.context.startActivity(intent.putExtra("isUploaded", true));
                break;
            }
        }
    }
}
