/*
 * Handles clicks for three screens, choosing the action from the type code passed with the target
 * activity. Type 0 hands the click to HobbiesActivity.handleClick. Type 1 opens FirstActivity from
 * a GiftCollectionListActivity and closes the gift screen. Every other type finishes a
 * DownWalletActivity. The target's runtime class must match its type code, or the cast throws
 * ClassCastException.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.HobbiesActivity;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActivityClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HobbiesActivity.handleClick((HobbiesActivity) this.target, view);
                return;
            case 1:
            GiftCollectionListActivity giftActivity = (GiftCollectionListActivity) this.target;
            Intrinsics.checkNotNullParameter(giftActivity, "this$0");
            // FirstActivity gets a fixed relative page path in its url extra, with
            // FLAG_ACTIVITY_NEW_TASK added. Calling finish after startActivity takes the gift list
            // screen off the back stack.
            Intent intent = new Intent(giftActivity, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", "000000002/000000002.html");
            giftActivity.startActivity(intent);
            giftActivity.finish();
            return;
            default:
            DownWalletActivity walletActivity = (DownWalletActivity) this.target;
            Intrinsics.checkNotNullParameter(walletActivity, "this$0");
            walletActivity.finish();
            return;
        }
    }
}
