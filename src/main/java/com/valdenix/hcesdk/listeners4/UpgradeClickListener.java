/*
 * Dispatches clicks by selector. Selectors 0 and 1 forward to static handlers on the members
 * points screen and the institution popup, 2 hides the send-gift panel on the gift collection
 * list, 3 closes DownWalletActivity, and any other value starts the terms query on
 * UpgradeTermActivity. The terms case casts the activity's mPresenter to WalletAgreementPresenter,
 * so that activity must hold that presenter type. It hands the server reply to a TermUrlCallback
 * built on that presenter.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.MembersPointsActivity;
import com.lorvatia.xmarketing.popupWindow.InstitutionPopwindow;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.wallet.TermUrlCallback;
import com.valdenix.hcesdk.wallet.WalletAgreementPresenter;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

// Routes each click to the handler picked by selector.
public final class UpgradeClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public UpgradeClickListener(final Object target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                MembersPointsActivity.onViewClick((MembersPointsActivity) this.target,
                        view);
                break;
            }
            case 1: {
                InstitutionPopwindow.onViewClick((InstitutionPopwindow) this.target, view);
                break;
            }
            case 2: {
                GiftCollectionListActivity activity = (GiftCollectionListActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ConstraintLayout) activity.findViewById(R.id.sendGiftCl))
                        .setVisibility(View.GONE);
                break;
            }
            case 3: {
                DownWalletActivity activity = (DownWalletActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            default: {
                UpgradeTermActivity activity = (UpgradeTermActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Loading is shown before the query goes out, and the TermUrlCallback on the same
                // presenter is the receiver of the reply.
                activity.showLoading();
                WalletAgreementPresenter presenter = (WalletAgreementPresenter) activity.mPresenter;
                PaymentHttpApi httpHelper = presenter.httpHelper;
                // httpHelper must already be set on the presenter, because checkNotNull throws
                // when it is null.
                Intrinsics.checkNotNull(httpHelper);
                httpHelper.queryAllCoupons(new TermUrlCallback(presenter));
                break;
            }
        }
    }
}
