/*
 * Handles a click according to the action code. Codes 0 and 1 pass the click to static handlers on
 * the members points screen and the coupon item adapter. Code 2 shares the gift link as plain text
 * through a chooser, and code 3 closes the bank card screen. Any other code posts the wallet
 * agreement, but only when the rule checkbox is ticked. The target is a plain Object because
 * action 1 takes a Ref.ObjectRef, while every other branch casts it to an activity.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.lorvatia.xmarketing.activity.MembersPointsActivity;
import com.lorvatia.xmarketing.adapter.CouponItemAdapter;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.AgreeCallback;
import com.valdenix.hcesdk.wallet.WalletAgreementPresenter;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.wallet.MyBankCardActivity;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: MembersPointsActivity.onPageViewClick((MembersPointsActivity) target, v);
            break;
            case 1: CouponItemAdapter.dismissFastTradeDialog((Ref.ObjectRef) target, v);
            break;
            case 2: {
                GiftCollectionListActivity activity = (GiftCollectionListActivity) target;
                // The link is read from the screen and sent as EXTRA_TEXT of an ACTION_SEND intent
                // typed text/plain.
                String mGiftShareLink = activity.getMGiftShareLink();
                CrashlyticsUtils.log("Sharing eGift link...");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", mGiftShareLink);
                // The intent is started from mContext rather than the activity; createChooser
                // makes the system show an app picker with the given title every time, even when a
                // default share app is set.
                activity.mContext.startActivity(Intent.createChooser(intent, "Send your payment link"));
                break;
            }
            case 3: ((MyBankCardActivity) target).finish();
            break;
            default: {
                UpgradeTermActivity activity = (UpgradeTermActivity) target;
                // Nothing happens unless walletRuleCb is checked: no loading is shown and no
                // request is made.
                if (((CheckBox) activity.findViewById(R.id.walletRuleCb)).isChecked()) {
                    activity.showLoading();
                    WalletAgreementPresenter presenter = activity.mPresenter;
                    PaymentHttpApi model = presenter.httpHelper;
                    // A null HTTP model stops here with NullPointerException, after loading has
                    // already been shown.
                    Intrinsics.checkNotNull(model);
                    AgreeCallback callback = new AgreeCallback(presenter);
                    HashMap map = new HashMap<>();
                    map.put("agreementType", "01");
                    // agreementType "01" is posted to WALLET_AGREEMENT_URL with code 206, and the
                    // AgreeCallback built on the presenter receives the reply.
                    new HttpCommon(model.context, callback).post(map, ApiUrls.WALLET_AGREEMENT_URL, 206);
                }
                break;
            }
        }
    }
}
