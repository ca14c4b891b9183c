/*
 * One listener class serves three screens: type picks the branch, and target must be the activity
 * that branch expects. The casts run only at click time, so a mismatched target and type compiles
 * and then fails with a ClassCastException on the first tap. Branch 2 changes only views and the
 * activity's timeType field, while the last branch starts a network request whose answer comes
 * back through the presenter.
 */
package com.valdenix.hcesdk.terms;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.wallet.WalletUpTermUrlCallback;
import com.valdenix.hcesdk.wallet.WalletUpPresenter;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;

/**
 * Click listener shared by several screens; type selects the handler: 1 closes the unsuspend
 * screen, 2 picks the free date range on the wallet statement screen, 3 asks for the upgrade terms
 * page (answered in termUrlSuc).
 */
public final class TermsClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public TermsClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                ((UnsuspendAccountActivity) target).finish();
                break;
            // timeType is set first, so the activity's state already says free range before the
            // panel shows. Both preset buttons are then deselected and given dark text, and
            // freeRange is selected with white text, so exactly one of the three looks chosen.
            case 2: {
                DownWalletActivity activity = (DownWalletActivity) target;
                activity.timeType = 2;
                ((TextView) activity.findViewById(R.id.last1month)).setSelected(false);
                ((TextView) activity.findViewById(R.id.last1month)).setTextColor(activity.getResources().getColor(R.color.color_121212));
                ((TextView) activity.findViewById(R.id.last3month)).setSelected(false);
                ((TextView) activity.findViewById(R.id.last3month)).setTextColor(activity.getResources().getColor(R.color.color_121212));
                ((TextView) activity.findViewById(R.id.freeRange)).setSelected(true);
                ((TextView) activity.findViewById(R.id.freeRange)).setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                ((ConstraintLayout) activity.findViewById(R.id.freeRangeCl)).setVisibility(View.VISIBLE);
                break;
            }
            // Every type other than 1 and 2 lands here, not only 3. showLoading runs before the
            // request, so the indicator is already up while the request is in flight. The callback
            // is built around the presenter, which is how the reply finds its way back.
            default: {
                UpgradeListActivity activity = (UpgradeListActivity) target;
                activity.showLoading();
                WalletUpPresenter presenter = (WalletUpPresenter) activity.mPresenter;
                presenter.httpConfig.queryAllCoupons(new WalletUpTermUrlCallback(presenter));
                break;
            }
        }
    }
}
