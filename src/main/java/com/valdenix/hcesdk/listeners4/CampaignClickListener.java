/*
 * Handles clicks for five screens according to the action code. Codes 0 and 1 pass the click to
 * static handlers on the campaign and notice screens. Code 2 opens the gift link, code 3 closes
 * the gift screen, and any other code hides the selectPicCl layout on the bank statement upload
 * screen.
 */
package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.CampaignActivity;
import com.lorvatia.xmarketing.activity.UsedNoticeActivity;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

public final class CampaignClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Only activities are accepted here, and each case narrows the cast further, so the action
     * must fit the activity's class.
     */
    public CampaignClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: CampaignActivity.onConfirmClick((CampaignActivity) target, v);
            break;
            case 1: UsedNoticeActivity.onNoticeViewClick((UsedNoticeActivity) target, v);
            break;
            case 2: {
                // The address comes from the gift_link_url string resource and is sent as an
                // ACTION_VIEW intent, so the system picks the app that opens it; if no app can,
                // startActivity throws ActivityNotFoundException.
                Activity activity = (CreateGiftActivity) target;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(activity.getString(R.string.gift_link_url)));
                activity.startActivity(intent);
                break;
            }
            case 3: ((IntoGiftActivity) target).finish();
            break;
            default: {
                // GONE rather than INVISIBLE, so the hidden layout also gives up its space.
                UpBankStatementActivity activity = (UpBankStatementActivity) target;
                ((ConstraintLayout) activity.findViewById(R.id.selectPicCl)).setVisibility(View.GONE);
                break;
            }
        }
    }
}
