/*
 * Handles a click according to the action code. Code 0 goes to the campaign screen's back handler.
 * Code 1 passes a Ref.ObjectRef to MyProfileAdapter.dismissDropListDialog. Any other code hides
 * the selectPicCl layout on the bank statement upload screen.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.CampaignActivity;
import com.lorvatia.xmarketing.adapter.MyProfileAdapter;
import kotlin.jvm.internal.Ref;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

public final class CampaignProfileClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Takes a plain Object because action 1 needs a Ref.ObjectRef rather than an activity; the
     * cast in onClick must fit the action.
     */
    public CampaignProfileClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: CampaignActivity.onBackClick((CampaignActivity) target, v);
            break;
            case 1: MyProfileAdapter.dismissDropListDialog((Ref.ObjectRef) target, v);
            break;
            default: {
                // Only visibility changes here, with no reload of data.
                UpBankStatementActivity activity = (UpBankStatementActivity) target;
                ((ConstraintLayout) activity.findViewById(R.id.selectPicCl)).setVisibility(View.GONE);
            }
        }
    }
}
