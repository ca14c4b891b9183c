/*
 * Runnable that holds an untyped target and argument plus a kind code, and casts them by kind when
 * run. Kind 0 binds a GiftInfoBean onto IntoGiftActivity's fields and views. Any other kind treats
 * target as a URL string and argument as an UpgradeListActivity, then launches a VIEW intent for
 * that URL. If the objects do not match the kind, run fails with ClassCastException; the
 * constructor does not catch this.
 */
package com.valdenix.hcesdk.gift;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.utils.GlideUtil;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.GiftInfoBean;
import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import my.gov.norlenix.paybills.wallet.UpgradeListActivity;
import my.gov.norlenix.paybills.widget.round.RoundedImageView;

// UI work posted to the main thread; kind selects which screen is handled.
public final class IntoGiftUiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Argument order is target, argument, kind. Nothing is checked here, so a mismatch only
     * surfaces when run casts the fields.
     */
    public IntoGiftUiTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        // Kind 0 is the only explicit case. Every other value, negative included, takes the URL
        // branch.
        switch (kind) {
        case 0: { // fills IntoGiftActivity with the gift info
            IntoGiftActivity activity = (IntoGiftActivity) target;
            GiftInfoBean bean = (GiftInfoBean) argument;
Intrinsics.checkNotNullParameter(activity, "this$0");
Intrinsics.checkNotNullParameter(bean, "$bean");
// Status, opened flag and gift number are copied into the activity's own state before any view is
// filled.
activity.setMStatus(bean.getStatus());
activity.mIsOpen = bean.isOpened();
activity.setMGiftNo(bean.getNo());
((TextView) activity.findViewById(R.id.shareGiftWishTv)).setText(!TextUtils.isEmpty(bean.getRemark()) ? bean.getRemark() : bean.getTemplate().getDefaultWish());
GlideUtil.Companion.getInstance().getImgWithPlaceholder(activity, bean.getTemplate().getPath(), R.drawable.egift_redpacket_mid, (ImageView) activity.findViewById(R.id.shareGiftImgIv));
((ImageView) activity.findViewById(R.id.giftOpenIconIv)).setImageResource(bean.isOpened() ? R.mipmap.detail_gift_2 : R.mipmap.detail_gift_1);
// Tip priority: an opened gift always shows the view-details tip. Otherwise status "3" swaps the
// icon to the opened image and shows the expired tip. Any other unopened status hides the tip.
if (bean.isOpened()) {
    ((TextView) activity.findViewById(R.id.GiftReceiveTipTv)).setVisibility(View.VISIBLE);
    ((TextView) activity.findViewById(R.id.GiftReceiveTipTv)).setText("Tap to view eGift details");
} else if (Intrinsics.areEqual(bean.getStatus(), "3")) {
    ((ImageView) activity.findViewById(R.id.giftOpenIconIv)).setImageResource(R.mipmap.detail_gift_2);
    ((TextView) activity.findViewById(R.id.GiftReceiveTipTv)).setVisibility(View.VISIBLE);
    ((TextView) activity.findViewById(R.id.GiftReceiveTipTv)).setText("This eGift has expired, tap for details");
} else {
    ((TextView) activity.findViewById(R.id.GiftReceiveTipTv)).setVisibility(View.GONE);
}
// Only type "1" gets the lucky label. Every other value, null included, since areEqual(null, "1")
// is false, gets the standard label, followed by the sponsor name.
if (Intrinsics.areEqual(bean.getType(), "1")) {
    ((TextView) activity.findViewById(R.id.GiftReceiveFromTv)).setText(Intrinsics.stringPlus("Lucky eGift from ", bean.getSponsorCstName()));
} else {
    ((TextView) activity.findViewById(R.id.GiftReceiveFromTv)).setText(Intrinsics.stringPlus("Standard eGift from ", bean.getSponsorCstName()));
}
// The sponsor avatar loads into the rounded header view, with the default head image as its
// placeholder.
GlideUtil.Companion.getInstance().getImgWithPlaceholder(activity, bean.getSponsorHeadImgPath(), R.mipmap.gift_default_head, (RoundedImageView) activity.findViewById(R.id.headerIv));
            return;
        }
        default: { // opens the url in an external viewer
            String url = (String) target;
            UpgradeListActivity activity = (UpgradeListActivity) argument;
Intrinsics.checkNotNullParameter(url, "$url");
Intrinsics.checkNotNullParameter(activity, "this$0");
// ACTION_VIEW with the parsed URI lets the system pick any app that handles that scheme. If none
// exists, startActivity throws ActivityNotFoundException.
Intent intent = new Intent();
intent.setAction("android.intent.action.VIEW");
Intrinsics.stringPlus("abc requestSuc>>> url:", url);
intent.setData(Uri.parse(url));
activity.startActivity(intent);
            return;
        }
        }
    }
}
