/*
 * Fingerprint dialog for CardDetailActivity whose actionType selects the card action. onConfirm
 * opens the activity's password entry for that action. onCancel shows loading and sends the
 * request with no password and isFingerprint "1": it verifies the password for 0 and deletes the
 * card for 1.
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;

import com.valdenix.hcesdk.dialogs.FingerprintDialog;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CardPaymentCallback extends FingerprintDialog {
    @NotNull
    public final CardDetailActivity activity;
    public final int actionType;

    public CardPaymentCallback(@NotNull CardDetailActivity activity, int actionType) {
        super(activity);
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public void onConfirm() {
        activity.showPsdPayment(actionType);
    }

    @Override
    public void onCancel() {
        activity.showLoading();
        int actionType = this.actionType;
        // Any other actionType shows loading but sends no request.
        if (actionType == 0) {
            ((CardManagePresenter) activity.mPresenter).verifyPassword(null, "1");
        } else if (actionType == 1) {
            CardManagePresenter presenter = (CardManagePresenter) activity.mPresenter;
            BankCardBean mBean = activity.bankCard;
            String bankNo = mBean == null ? null : mBean.getBankNo();
            // Throws if the activity has no bankCard or no bank number, after loading has already
            // been shown.
            Intrinsics.checkNotNull(bankNo);
            String topUpNo = activity.topUpNo;
            Intrinsics.checkNotNull(topUpNo);
            presenter.deleteCard(bankNo, topUpNo, null, "1");
        }
    }
}
