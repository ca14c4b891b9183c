/*
 * Opens the given URL with an ACTION_VIEW intent started from UpgradeTermActivity, letting the
 * system pick the app that handles it. The URL and activity are fixed at construction, so the
 * runnable can be posted and run later.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Intent;
import android.net.Uri;

import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

public final class OpenUrlRunnable implements Runnable {

    public final String url;
    public final UpgradeTermActivity activity;

    public OpenUrlRunnable(String url, UpgradeTermActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
