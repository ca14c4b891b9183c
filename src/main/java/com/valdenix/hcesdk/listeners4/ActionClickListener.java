/*
 * Sends clicks from several unrelated screens through one listener class. Each instance holds a
 * target object and an action index, both fixed at construction, and onClick casts the target to
 * the type that index expects. Actions 0 and 1 pass the click to static handlers on the coupon
 * screens. Action 2 opens the gift template picker for a result, action 3 shares the gift link
 * through a chooser, and every other index switches the wallet transaction filter. Callers must
 * pair each index with the matching target type, or the cast throws ClassCastException when the
 * view is clicked.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvatia.xmarketing.activity.CouponCenterActivity;
import com.lorvatia.xmarketing.fragment.AvailableFragment;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftTemplateActivity;
import my.gov.norlenix.paybills.egift.ShareGiftActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

import om.rrtx.mobile.rrtxcommon.R;

/** Click listener shared by several screens; the action index selects the handler. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls through to the wallet
     * filter branch.
     */
    public final int action;
    /**
     * The object the click acts on; its runtime type must match what the action index casts it to.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CouponCenterActivity.onCouponTabClick((CouponCenterActivity) this.target, view);
                return;
            case 1:
                AvailableFragment.onUseCouponClick((AvailableFragment) this.target, view);
                return;
            case 2:
                CreateGiftActivity createGiftActivity = (CreateGiftActivity) this.target;
                // Passes the current occasion number so the template screen receives it, and tags
                // the launch with REQUEST_SELECT_TEMPLATE so the activity can tell this result
                // apart from other results.
                createGiftActivity.startActivityForResult(new Intent(createGiftActivity, GiftTemplateActivity.class).putExtra("selectOccasionCode", createGiftActivity.occasionNo), ApiUrls.REQUEST_SELECT_TEMPLATE);
                return;
            case 3:
                ShareGiftActivity shareGiftActivity = (ShareGiftActivity) this.target;
                String mLink = shareGiftActivity.getMLink();
                CrashlyticsUtils.log("Sharing eGift link...");
                // Builds a plain-text ACTION_SEND intent that carries the link, then wraps it in a
                // system chooser so the user picks the sharing app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", mLink);
                shareGiftActivity.mContext.startActivity(Intent.createChooser(intent, "Send your payment link"));
                return;
            default:
                DownWalletActivity downWalletActivity = (DownWalletActivity) this.target;
                // Sets the filter to "2", then selects only rmMinusTv with white text and
                // deselects allTv and rmPlusTv with dark text, so one filter label looks active.
                downWalletActivity.transactionType = "2";
                ((TextView) downWalletActivity.findViewById(R.id.allTv)).setSelected(false);
                ((TextView) downWalletActivity.findViewById(R.id.allTv)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_121212));
                ((TextView) downWalletActivity.findViewById(R.id.rmMinusTv)).setSelected(true);
                ((TextView) downWalletActivity.findViewById(R.id.rmMinusTv)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_FFFFFF));
                ((TextView) downWalletActivity.findViewById(R.id.rmPlusTv)).setSelected(false);
                ((TextView) downWalletActivity.findViewById(R.id.rmPlusTv)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_121212));
                return;
        }
    }
}
