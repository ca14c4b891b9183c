/*
 * Runnable that casts its untyped target and argument according to kind and fills one screen. Kind
 * 0 binds a GiftReceiveBean onto GiftCollectionListActivity, including replacing its list and
 * refreshing its adapter. Kind 1 dismisses a UnionPayOpenCardFragment's loading state and shows an
 * error toast. Any other kind binds a WalletUpInfoBean onto UpgradeTermActivity's tier limits. If
 * the objects do not match the kind, run fails with ClassCastException.
 */
package com.valdenix.hcesdk.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.utils.GlideUtil;
import com.valdenix.hcesdk.card.UnionPayOpenCardFragment;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.listeners4.GiftEmailClickListener;
import com.valdenix.hcesdk.listeners4.GiftSaveClickListener;
import com.valdenix.hcesdk.listeners4.MultiActionClickListener;
import com.valdenix.hcesdk.listeners4.UpgradeClickListener;

import java.math.BigDecimal;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.GiftReceiveBean;
import my.gov.norlenix.paybills.bean.WalletUpInfoBean;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.utils.AmountUtil;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;
import my.gov.norlenix.paybills.widget.round.RoundedImageView;

// UI updates posted to the main thread; kind selects which screen is filled.
public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Arguments are stored without checks; casts and null checks happen only inside run.
     */
    public UiUpdateTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override public final void run() {
        // Only kinds 0 and 1 are matched. Every other value, negative included, runs the
        // wallet-terms branch.
        switch (kind) {
        case 0: { // fills GiftCollectionListActivity with the received gift details
            GiftCollectionListActivity activity = (GiftCollectionListActivity) target;
            GiftReceiveBean bean = (GiftReceiveBean) argument;
Intrinsics.checkNotNullParameter(activity, "this$0");
Intrinsics.checkNotNullParameter(bean, "$bean");
// setLucky runs before the branches below, all of which read activity.mGiftType.
activity.setLucky(bean.getPerGiftInf().getType());
// The amount row shows when mGiftType is 1 or the user has received a share; otherwise it is
// hidden.
if (activity.mGiftType == 1 || bean.getUserHasReceived()) {
    ((LinearLayout) activity.findViewById(R.id.receiveAmountLl)).setVisibility(View.VISIBLE);
} else {
    ((LinearLayout) activity.findViewById(R.id.receiveAmountLl)).setVisibility(View.GONE);
}
// The receive flag hides for an opened gift or status "3". Otherwise its icon and tip follow
// getUserHasReceived.
if (activity.mIsOpen || Intrinsics.areEqual(bean.getPerGiftInf().getStatus(), "3")) {
    ((LinearLayout) activity.findViewById(R.id.receiveFlagLl)).setVisibility(View.GONE);
} else {
    ((LinearLayout) activity.findViewById(R.id.receiveFlagLl)).setVisibility(View.VISIBLE);
    if (bean.getUserHasReceived()) {
        ((ImageView) activity.findViewById(R.id.receiveIconIv)).setImageResource(R.mipmap.gift_received);
        ((TextView) activity.findViewById(R.id.receiveTipTv)).setText(activity.getString(R.string.gift_receive_succ));
    } else {
        ((ImageView) activity.findViewById(R.id.receiveIconIv)).setImageResource(R.mipmap.gift_receive_no);
        ((TextView) activity.findViewById(R.id.receiveTipTv)).setText(activity.getString(R.string.gift_receive_fail));
    }
}
// With mGiftType 1, status "3" shows the expiry date. Status "1" reveals the bottom buttons, hides
// the home link and wires the send-again, close, link and save handlers, each given the activity
// and a kind code. Other statuses leave those views untouched.
if (activity.mGiftType == 1) {
    if (Intrinsics.areEqual(bean.getPerGiftInf().getStatus(), "3")) {
        ((TextView) activity.findViewById(R.id.expiredTv)).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.expiredTv)).setText(Intrinsics.stringPlus("The eGift expired at ", bean.getPerGiftInf().getEnddate()));
    } else if (Intrinsics.areEqual(bean.getPerGiftInf().getStatus(), "1")) {
        ((LinearLayout) activity.findViewById(R.id.btmBtnLl)).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.toHomeTv)).setVisibility(View.GONE);
        ((TextView) activity.findViewById(R.id.sendGiftTv)).setText("Send the eGift again");
        ((TextView) activity.findViewById(R.id.sendGiftTv)).setOnClickListener(new GiftEmailClickListener(activity, 2));
        ((ImageView) activity.findViewById(R.id.closeTv)).setOnClickListener(new UpgradeClickListener(activity, 2));
        ((TextView) activity.findViewById(R.id.sendLinkTv)).setOnClickListener(new MultiActionClickListener(activity, 2));
        ((TextView) activity.findViewById(R.id.savePicTv)).setOnClickListener(new GiftSaveClickListener(activity, 1));
    }
}
// A null or empty received date is stored as "", so the activity never holds null here.
activity.setMReceivedDate(TextUtils.isEmpty(bean.getUserReceivedDate()) ? "" : bean.getUserReceivedDate());
// mGiftType 1 shows the gift's getAmount; other types show the user's received amount. The value
// goes through String.valueOf and BigDecimal with scale 2, so 12.5 becomes "12.50 ". setScale(2)
// has no rounding mode, so more than two decimals, such as 1.005, throws ArithmeticException.
if (activity.mGiftType == 1) {
    ((TextView) activity.findViewById(R.id.receiveAmountTv)).setText(Intrinsics.stringPlus(new BigDecimal(String.valueOf(bean.getPerGiftInf().getAmount())).setScale(2).toString(), " "));
} else {
    ((TextView) activity.findViewById(R.id.receiveAmountTv)).setText(Intrinsics.stringPlus(new BigDecimal(String.valueOf(bean.getUserReceivedAmount())).setScale(2).toString(), " "));
}
// The title is "Standard eGift " for type "0" and "Lucky eGift " otherwise. It then adds "sent at"
// plus the create date when mGiftType is 1, or "from" plus the sponsor otherwise. The count line
// reads like "Received (3/5)".
GlideUtil.Companion.getInstance().getImgWithPlaceholder(activity, bean.getGiftSponsorHeadImgPath(), R.mipmap.gift_default_head, (RoundedImageView) activity.findViewById(R.id.receiveHeaderIv));
((TextView) activity.findViewById(R.id.receiveNameTv)).setText(Intrinsics.stringPlus(Intrinsics.areEqual(bean.getPerGiftInf().getType(), "0") ? "Standard eGift " : "Lucky eGift ", activity.mGiftType == 1 ? Intrinsics.stringPlus("sent at ", bean.getPerGiftInf().getCreatedate()) : Intrinsics.stringPlus("from ", bean.getSponsor())));
((TextView) activity.findViewById(R.id.wishesTv)).setText(bean.getPerGiftInf().getRemark());
((TextView) activity.findViewById(R.id.receiveCountTv)).setText("Received (" + bean.getRealReceivedNo() + '/' + bean.getMaxReceiveNo() + ')');
// The list field is replaced by reference, and the adapter is then told the whole data set
// changed.
activity.mList = bean.getGiftFlowList();

            // mAdapter is a Kotlin lateinit property. If it was never set, this throws
            // UninitializedPropertyAccessException instead of skipping the refresh.
            RecyclerView.Adapter adapter = activity.mAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            // The share image uses the red-packet drawable as a placeholder while the template
            // path loads.
            GlideUtil.Companion.getInstance().getImgWithPlaceholder(activity, bean.getGiftTemplatePath(), R.drawable.egift_redpacket_mid, (ImageView) activity.findViewById(R.id.shareGiftImgIv));
            ((TextView) activity.findViewById(R.id.sendWishesTv)).setText(bean.getPerGiftInf().getRemark());
            return;
        }
        case 1: { // hides the loading state and shows the error message
            UnionPayOpenCardFragment fragment = (UnionPayOpenCardFragment) target;
            String errorMsg = (String) argument;
// This branch has no Kotlin null checks, unlike the other two. The toast uses the fragment's own
// context field and shows errorMsg as is.
fragment.dismissLoading();
NewToastUtils.show(fragment.context, errorMsg);
            return;
        }
        default: { // fills UpgradeTermActivity with the wallet tier limits
            UpgradeTermActivity activity = (UpgradeTermActivity) target;
            WalletUpInfoBean bean = (WalletUpInfoBean) argument;
Intrinsics.checkNotNullParameter(activity, "this$0");
// Each tier amount is parsed as a double and shown as "RM" plus AmountUtil's comma-formatted
// number. A null amount makes parseDouble throw NullPointerException, and a non-numeric one throws
// NumberFormatException.
Intrinsics.checkNotNullParameter(bean, "$bean");
((TextView) activity.findViewById(R.id.basicAmt)).setText(Intrinsics.stringPlus("RM", AmountUtil.INSTANCE.addComma(Double.parseDouble(bean.getBasicAmount()))));
((TextView) activity.findViewById(R.id.premiumAmt)).setText(Intrinsics.stringPlus("RM", AmountUtil.INSTANCE.addComma(Double.parseDouble(bean.getPremiumAmount()))));
((TextView) activity.findViewById(R.id.platiniumAmt)).setText(Intrinsics.stringPlus("RM", AmountUtil.INSTANCE.addComma(Double.parseDouble(bean.getPlatinumAmount()))));
// Each transfer or withdrawal flag equal to "0" shows the done icon. Any other value, null
// included, shows the undone icon.
if (Intrinsics.areEqual(bean.getBasicTransfer(), "0")) {
    ((ImageView) activity.findViewById(R.id.basicTransferIv)).setImageResource(R.mipmap.upgrade_status_done);
} else {
    ((ImageView) activity.findViewById(R.id.basicTransferIv)).setImageResource(R.mipmap.upgrade_status_undone);
}
if (Intrinsics.areEqual(bean.getBasicWithdrawal(), "0")) {
    ((ImageView) activity.findViewById(R.id.basicWithIv)).setImageResource(R.mipmap.upgrade_status_done);
} else {
    ((ImageView) activity.findViewById(R.id.basicWithIv)).setImageResource(R.mipmap.upgrade_status_undone);
}
if (Intrinsics.areEqual(bean.getPremiumTransfer(), "0")) {
    ((ImageView) activity.findViewById(R.id.premiumTransferIv)).setImageResource(R.mipmap.upgrade_status_done);
} else {
    ((ImageView) activity.findViewById(R.id.premiumTransferIv)).setImageResource(R.mipmap.upgrade_status_undone);
}
if (Intrinsics.areEqual(bean.getPremiumWithdrawal(), "0")) {
    ((ImageView) activity.findViewById(R.id.premiumWithIv)).setImageResource(R.mipmap.upgrade_status_done);
} else {
    ((ImageView) activity.findViewById(R.id.premiumWithIv)).setImageResource(R.mipmap.upgrade_status_undone);
}
if (Intrinsics.areEqual(bean.getPlatinumTransfer(), "0")) {
    ((ImageView) activity.findViewById(R.id.platiniumTransferIv)).setImageResource(R.mipmap.upgrade_status_done);
} else {
    ((ImageView) activity.findViewById(R.id.platiniumTransferIv)).setImageResource(R.mipmap.upgrade_status_undone);
}
// This is the last of the six flags. The two lines after it fill format placeholders in string
// resources with getMalaysianToPlatinum_18 and getWalletUpgradeVersionAndroid.
if (Intrinsics.areEqual(bean.getPlatinumWithdrawal(), "0")) {
    ((ImageView) activity.findViewById(R.id.platiniumWithIv)).setImageResource(R.mipmap.upgrade_status_done);
} else {
    ((ImageView) activity.findViewById(R.id.platiniumWithIv)).setImageResource(R.mipmap.upgrade_status_undone);
}
((TextView) activity.findViewById(R.id.malaAbove18_3)).setText(String.format(activity.getString(R.string.wallet_term_mala_18_3), bean.getMalaysianToPlatinum_18()));
((TextView) activity.findViewById(R.id.malaAbove18_4)).setText(String.format(activity.getString(R.string.wallet_term_mala_phone_version_18_4), bean.getWalletUpgradeVersionAndroid()));
            return;
        }
        }
    }
}
