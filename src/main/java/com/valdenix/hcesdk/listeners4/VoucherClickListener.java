/*
 * Routes clicks by type code to four targets. Type 0 forwards to
 * RedeemVoucherActivity.onRedeemClick. Type 1 opens a category picker over a GiftTemplateActivity,
 * and type 2 opens PayAmountSettingActivity from an NfcPaySettingActivity. Any other type finishes
 * an UpBankStatementActivity. The target must be of the class its type expects, or the cast throws
 * ClassCastException.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.RedeemVoucherActivity;
import com.valdenix.hcesdk.gift.CategoryPopupWindow;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftTemplateActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.nfc.PayAmountSettingActivity;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

public final class VoucherClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public VoucherClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RedeemVoucherActivity.onRedeemClick((RedeemVoucherActivity) this.target, view);
                return;
            case 1:
            GiftTemplateActivity templateActivity = (GiftTemplateActivity) this.target;
            Intrinsics.checkNotNullParameter(templateActivity, "this$0");
            // The popup is built from the activity's current category list and selected occasion
            // code. A new popup is made on every click, with no check for one already showing.
            // Gravity 80 is Gravity.BOTTOM, so the popup sits at the bottom of parentId.
            CategoryPopupWindow categoryPopupWindow = new CategoryPopupWindow(templateActivity, templateActivity.getMCategoryList(), templateActivity.getSelectedOccasionCode());
            categoryPopupWindow.setAnimationStyle(R.style.AnimationBottomFade);
            categoryPopupWindow.showAtLocation((ConstraintLayout) templateActivity.findViewById(R.id.parentId), 80, 0, 0);
            return;
            case 2:
            NfcPaySettingActivity nfcActivity = (NfcPaySettingActivity) this.target;
            Intrinsics.checkNotNullParameter(nfcActivity, "this$0");
            // The type extra is the fixed code "02", and amt carries the value of amt3 at click
            // time.
            Intent intent = new Intent(nfcActivity, PayAmountSettingActivity.class).putExtra("type", "02").putExtra("amt", nfcActivity.amt3);
            nfcActivity.startActivity(intent);
            return;
            default:
            UpBankStatementActivity statementActivity = (UpBankStatementActivity) this.target;
            Intrinsics.checkNotNullParameter(statementActivity, "this$0");
            statementActivity.finish();
            return;
        }
    }
}
