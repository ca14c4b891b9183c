/*
 * Dispatches clicks by selector. Selector 0 forwards to the members points screen's other-view
 * handler, 1 closes the auto wallet setting screen, 2 hides the down-wallet panel and opens
 * DownWalletActivity, and any other value forwards to AloneDialog.invokeClickEnter. The target is
 * stored as Object and cast per case, so it must match the selector.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.MembersPointsActivity;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

import om.rrtx.mobile.rrtxcommon.dialog.AloneDialog;

// Routes each click to the handler picked by selector.
public final class WalletAccountClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public WalletAccountClickListener(final Object target,
                                      final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                MembersPointsActivity.onOtherViewClick((MembersPointsActivity) this.target,
                        view);
                break;
            }
            case 1: {
                AutoDownWalletSettingActivity activity = (AutoDownWalletSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 2: {
                WalletAccountActivity activity = (WalletAccountActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ConstraintLayout) activity.findViewById(R.id.downWalletCl))
                        .setVisibility(View.GONE);
                activity.startActivity(new Intent(activity, DownWalletActivity.class));
                break;
            }
            default: {
                AloneDialog.invokeClickEnter((AloneDialog) this.target, view);
                break;
            }
        }
    }
}
