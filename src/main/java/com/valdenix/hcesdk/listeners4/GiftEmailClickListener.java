/*
 * Dispatches clicks from four places by selector. Selectors 0 and 1 forward to static handlers on
 * a web view activity and an institution popup, 2 asks the server again for the gift in
 * GiftCollectionListActivity, and any other value sends the user from DownWalletActivity to
 * FirstActivity with a fixed page path. The constructor takes Object rather than an activity
 * because the popup case is not an activity, and each case casts the target to the class it
 * expects. The resend case reads the activity's presenter and gift number and hands the reply to a
 * GiftDetailInfoHttpCallback built on that presenter.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import com.lorvatia.xmarketing.activity.MarketWebViewActivity;
import com.lorvatia.xmarketing.popupWindow.InstitutionPopwindow;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.gift.GiftDetailPresenter;
import com.valdenix.hcesdk.gift.GiftDetailInfoHttpCallback;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

// Routes each click to the handler picked by selector.
public final class GiftEmailClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public GiftEmailClickListener(final Object target,
                                  final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.selector) {
            case 0: {
                MarketWebViewActivity.onViewClick((MarketWebViewActivity) this.target,
                        view);
                break;
            }
            case 1: {
                InstitutionPopwindow.onOtherViewClick((InstitutionPopwindow) this.target, view);
                break;
            }
            case 2: {
                GiftCollectionListActivity activity = (GiftCollectionListActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CrashlyticsUtils.log("\"Send the eGift again\" button clicked");
                // The loading view is shown before the query goes out, and the presenter's
                // callback is the receiver of the reply.
                activity.showLoading();
                GiftDetailPresenter presenter = activity.mPresenter;
                String giftNo = activity.mGiftNo;
                // mGiftNo must be set before this click. When it is null,
                // throwUninitializedPropertyAccessException throws and no query is sent.
                if (giftNo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGiftNo");
                    throw null;
                }
                PaymentHttpApi requestClient = presenter.requestClient;
                // requestClient must already exist on the presenter, because checkNotNull throws
                // when it is null.
                Intrinsics.checkNotNull(requestClient);
                requestClient.queryGift(giftNo,
                        new GiftDetailInfoHttpCallback(presenter));
                break;
            }
            default: {
                DownWalletActivity activity = (DownWalletActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent();
                intent.setClass(activity, FirstActivity.class);
                // The relative page path is passed to FirstActivity under the url extra.
                intent.putExtra("url", "26000000/xxgl-email.html");
                activity.startActivity(intent);
                // DownWalletActivity is finished after FirstActivity starts, so back does not
                // return to it.
                activity.finish();
                break;
            }
        }
    }
}
