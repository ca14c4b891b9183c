/*
 * Click handler for a popup on the gift creation screen: it opens the gift history list and then
 * closes the popup.
 */
package com.valdenix.hcesdk.gift;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;

public final class GiftHistoryClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final CreateGiftActivity activity;

    public GiftHistoryClickListener(CreateGiftActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        // Value 1 is sent under ApiUrls.EXTRA_TYPE, and the popup is dismissed only after the
        // start call returns.
        activity.startActivity((new Intent(this.activity, GiftHistoryListActivity.class)).putExtra(ApiUrls.EXTRA_TYPE, 1));
        this.popup.dismiss();
    }
}
