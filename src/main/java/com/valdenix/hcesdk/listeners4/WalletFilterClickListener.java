/*
 * Handles a click according to the action code. Codes 0 and 1 go to the card wallet back handler
 * and the win record handler. Code 2 either grabs an unopened gift from the server or opens the
 * gift collection list. Any other code switches the down wallet filter to allTv. The grab request
 * goes out with an empty body, and its reply goes to a GiftGrabHttpCallback that was built with
 * the gift number.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.CardWalletActivity;
import com.lorvatia.xmarketing.activity.WinRecordActivity;
import com.valdenix.hcesdk.gift.GiftGrabHttpCallback;
import com.valdenix.hcesdk.gift.GiftGrabPresenter;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

import om.rrtx.mobile.rrtxcommon.R;

public final class WalletFilterClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public WalletFilterClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: CardWalletActivity.onBackClick((CardWalletActivity) target, v);
            break;
            case 1: WinRecordActivity.onRecordViewClick((WinRecordActivity) target, v);
            break;
            case 2: {
                IntoGiftActivity activity = (IntoGiftActivity) target;
                // Loading is shown before the branch is chosen; the list branch hides it right
                // after starting the next screen, and the grab branch does not hide it here.
                activity.showLoading();
                // The server is asked only when the gift is not open and its status is not "3".
                // For example, mIsOpen false with status "1" posts the grab, while status "3" or
                // mIsOpen true goes to the list. A null status counts as not "3".
                if (!activity.mIsOpen && !Intrinsics.areEqual(activity.getMStatus(), "3")) {
                    CrashlyticsUtils.log("Grabbing eGift...");
                    GiftGrabPresenter presenter = activity.mPresenter;
                    String mGiftNo = activity.getMGiftNo();
                    PaymentHttpApi model = presenter.requester;
                    Intrinsics.checkNotNull(model);
                    // The body is an empty map posted to FAP_TIMESTAMP with code 207; the gift
                    // number travels in the callback, not in the request.
                    new my.gov.cn.rrtx.http.HttpCommon(model.context, new GiftGrabHttpCallback(presenter, mGiftNo)).post(new java.util.HashMap<String, String>(), ApiUrls.FAP_TIMESTAMP, 207);
                } else {
                    // giftNo, the isOpen flag as read, and type 2 are passed to the list screen.
                    activity.startActivity(new Intent(activity, GiftCollectionListActivity.class)
                            .putExtra("giftNo", activity.getMGiftNo()).putExtra("isOpen", activity.mIsOpen)
                            .putExtra(ApiUrls.EXTRA_TYPE, 2));
                    activity.dismissLoading();
                }
                break;
            }
            default: {
                DownWalletActivity activity = (DownWalletActivity) target;
                // The transaction type "0" goes with the allTv option, as "1" goes with rmPlusTv
                // in GiftShareClickListener.
                activity.transactionType = "0";
                // allTv becomes the only selected view of the three, with color_FFFFFF text, while
                // rmMinusTv and rmPlusTv are deselected with color_121212.
                int allTv = R.id.allTv;
                ((TextView) activity.findViewById(allTv)).setSelected(true);
                ((TextView) activity.findViewById(allTv)).setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
                int rmMinusTv = R.id.rmMinusTv;
                ((TextView) activity.findViewById(rmMinusTv)).setSelected(false);
                ((TextView) activity.findViewById(rmMinusTv)).setTextColor(activity.getResources().getColor(R.color.color_121212));
                int rmPlusTv = R.id.rmPlusTv;
                ((TextView) activity.findViewById(rmPlusTv)).setSelected(false);
                ((TextView) activity.findViewById(rmPlusTv)).setTextColor(activity.getResources().getColor(R.color.color_121212));
            }
        }
    }
}
