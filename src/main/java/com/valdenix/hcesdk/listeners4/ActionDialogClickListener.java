/*
 * Routes a view click to one of five screen-specific behaviours, chosen by the action code fixed
 * at construction. The behaviours are closing a coupon screen, returning to the main screen,
 * confirming removal of a bank card, confirming that auto top-up should be disabled, and
 * dismissing a date picker. The target is stored untyped and cast inside onClick to the type that
 * action expects, so each code must be paired with a matching target or the cast throws
 * ClassCastException. The dialog branches only build and show the dialog; the follow-up work runs
 * in the listeners attached to it.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.activity.ReceiveCouponActivity;
import com.valdenix.hcesdk.listeners2.CallbackHandler;
import com.valdenix.hcesdk.dialogs.ConfirmDialog;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.wheel.YearWheelListener;
import com.valdenix.hcesdk.wallet.DatePickerPopup;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

/** Click listener that picks its behaviour for the target by {@code action}. */
public final class ActionDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 pick specific cases, and any other value falls through
     * to the date-picker dismiss.
     */
    public final int action;
    /**
     * Screen or popup the branch acts on; its runtime type must be the one cast for the chosen
     * action.
     */
    public final Object target;

    public ActionDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ReceiveCouponActivity.onBackClick((ReceiveCouponActivity) this.target, view);
                return;
            case 1:
                Activity topUpWaitActivity = (TopUpWaitActivity) this.target;
                // Throws if the target is null, before any intent is built.
                Intrinsics.checkNotNullParameter(topUpWaitActivity, "this$0");
                Intent intent = new Intent();
                intent.setClass(topUpWaitActivity, MainActivity.class);
                // The current activity is not finished here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                topUpWaitActivity.startActivity(intent);
                return;
            case 2:
                CardDetailActivity cardDetailActivity = (CardDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(cardDetailActivity, "this$0");
                BankCardBean bankCardBean = cardDetailActivity.bankCard;
                // A card bound to an auto top-up rule cannot be removed
                if (Intrinsics.areEqual(bankCardBean == null ? null : bankCardBean.getAutoType(), "00")) {
                    ToastUtil.showCenter30(cardDetailActivity, "Please remove the Auto Top Up rule with the card first");
                    return;
                }
                // The dialog is shown first and then labelled, with Remove on the left in grey and
                // Keep it on the right.
                DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(cardDetailActivity.mContext);
                doubleButtonDialog.show();
                doubleButtonDialog.setDialogTitle("Are you sure to remove the card?");
                doubleButtonDialog.setLeftText("Remove");
                doubleButtonDialog.setRightText("Keep it");
                doubleButtonDialog.setLeftTextColor(cardDetailActivity.getResources().getColor(R.color.color_717171));
                // Only the Remove button gets a handler here; CallbackHandler receives the card
                // screen to act on when it is tapped.
                doubleButtonDialog.leftListener = new CallbackHandler(cardDetailActivity);
                return;
            case 3:
                ShowTopUpActivity showTopUpActivity = (ShowTopUpActivity) this.target;
                Intrinsics.checkNotNullParameter(showTopUpActivity, "this$0");
                // Same pattern for auto top-up: show the confirm dialog, then fill each text view
                // only when its field is non-null.
                ConfirmDialog confirmDialog = new ConfirmDialog(showTopUpActivity.mContext);
                confirmDialog.show();
                if (confirmDialog.titleText != null && !TextUtils.isEmpty("Disable Auto Top up for this card?")) {
                    confirmDialog.titleText.setText("Disable Auto Top up for this card?");
                }
                // The terms text comes from a string resource and is parsed as HTML, so markup in
                // it renders as styled or linked text.
                String url = showTopUpActivity.getResources().getString(R.string.disable_top_up_terms);
                if (confirmDialog.termsLink != null && !TextUtils.isEmpty(url)) {
                    confirmDialog.termsLink.setText(Html.fromHtml(url));
                }
                if (confirmDialog.leftButton != null && !TextUtils.isEmpty("Yes")) {
                    confirmDialog.leftButton.setText("Yes");
                }
                if (confirmDialog.cancelButton != null && !TextUtils.isEmpty("No")) {
                    confirmDialog.cancelButton.setText("No");
                }
                int color = showTopUpActivity.getResources().getColor(R.color.color_717171);
                TextView leftButton = confirmDialog.leftButton;
                if (leftButton != null) {
                    leftButton.setTextColor(color);
                }
                // Yes routes to DialogLeftClickListener with action 1, and taps on the terms text
                // go to YearWheelListener; both are bound to this screen.
                confirmDialog.leftListener = new DialogLeftClickListener(confirmDialog, showTopUpActivity, 1);
                confirmDialog.termsListener = new YearWheelListener(showTopUpActivity);
                return;
            default:
                // Reached for every action outside 0 to 3.
                DatePickerPopup datePickerPopup = (DatePickerPopup) this.target;
                Intrinsics.checkNotNullParameter(datePickerPopup, "this$0");
                datePickerPopup.dismiss();
                return;
        }
    }
}
