/*
 * Click handler built with a list type.
 */
package com.valdenix.hcesdk.listeners;

import android.content.Intent;
import android.view.View;

import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;

/**
 * "Send gift" on the sent-gift list (type 1): opens the create-gift screen for a new gift.
 */
public final class SendGiftClickListener implements View.OnClickListener {
    public final GiftCollectionListActivity activity;
    public final int type;

    public SendGiftClickListener(GiftCollectionListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 1 leaves the click with no effect.
        if (type == 1) {
            activity.startActivity(new Intent(activity, CreateGiftActivity.class));
        }
    }
}
