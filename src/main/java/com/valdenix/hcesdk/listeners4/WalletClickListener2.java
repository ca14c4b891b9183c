/*
 * Dispatches clicks for coupon dialogs, the gift share screen, the wallet date filter, and the
 * upgrade list by the action index fixed at construction. The share branch opens a web page in
 * FirstActivity. The wallet branch switches the filter to three months and recomputes the start
 * date. The default branch posts an upgrade-status request through HttpCommon, with a callback
 * that holds the presenter. Targets must match the type that each index casts to.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.CouponDialogActivity;
import com.lorvatia.xmarketing.fragment.CouponFragment;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.UpStatusCallback;
import com.valdenix.hcesdk.wallet.WalletUpPresenter;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.egift.ShareGiftActivity;
import my.gov.norlenix.paybills.utils.date.DateUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;

import om.rrtx.mobile.rrtxcommon.R;

/** Click listener shared by several screens; the action index selects the handler. */
public final class WalletClickListener2 implements View.OnClickListener {
    /**
     * Branch selector; values above 3 go to the upgrade-status branch.
     */
    public final int action;
    /**
     * The object the click acts on; its type must match the cast for the chosen action.
     */
    public final Object target;

    public WalletClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CouponDialogActivity.onConfirmClick((CouponDialogActivity) this.target, view);
                return;
            case 1:
                CouponFragment.onCategoryClick((CouponFragment) this.target, view);
                return;
            case 2:
                ShareGiftActivity shareGiftActivity = (ShareGiftActivity) this.target;
                Intent intent = new Intent(shareGiftActivity, FirstActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets FirstActivity start in a separate task. Unlike the
                // other FirstActivity hand-offs, this branch leaves the share screen open.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", "000000002/000000002.html");
                shareGiftActivity.startActivity(intent);
                return;
            case 3:
                DownWalletActivity downWalletActivity = (DownWalletActivity) this.target;
                // timeType 1 goes with the three-month range. The styling mirrors the one-month
                // branch of GiftCreateClickListener, with last3month selected instead of
                // last1month.
                downWalletActivity.timeType = 1;
                ((TextView) downWalletActivity.findViewById(R.id.last1month)).setSelected(false);
                ((TextView) downWalletActivity.findViewById(R.id.last1month)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_121212));
                ((TextView) downWalletActivity.findViewById(R.id.last3month)).setSelected(true);
                ((TextView) downWalletActivity.findViewById(R.id.last3month)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_FFFFFF));
                ((TextView) downWalletActivity.findViewById(R.id.freeRange)).setSelected(false);
                ((TextView) downWalletActivity.findViewById(R.id.freeRange)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_121212));
                ((ConstraintLayout) downWalletActivity.findViewById(R.id.freeRangeCl)).setVisibility(View.GONE);
                // getPreMonthStr(-3) moves the start date three months back, compared with -1 for
                // the one-month button; endDate is not changed, and timeTip shows the two dates
                // joined together.
                downWalletActivity.startDate = DateUtils.INSTANCE.getPreMonthStr(-3);
                ((TextView) downWalletActivity.findViewById(R.id.timeTip)).setText(downWalletActivity.startDate + "" + downWalletActivity.endDate);
                return;
            default:
                UpgradeListActivity upgradeListActivity = (UpgradeListActivity) this.target;
                upgradeListActivity.showLoading();
                // mPresenter is cast to WalletUpPresenter, so the activity must hold that
                // presenter type when this branch runs.
                WalletUpPresenter presenter = (WalletUpPresenter) upgradeListActivity.mPresenter;
                PaymentHttpApi paymentHttpApi = presenter.httpConfig;
                UpStatusCallback mUpStatusCallback = new UpStatusCallback(presenter);
                // Posts an empty parameter map to UPGRADE_STATUS_URL through HttpCommon.
                // HttpCommon is built from the API object's context, and UpStatusCallback, which
                // holds the presenter, receives the result.
                HashMap map = new HashMap<>();
                new HttpCommon(paymentHttpApi.context, mUpStatusCallback).post(map, ApiUrls.UPGRADE_STATUS_URL, 206);
                return;
        }
    }
}
