/*
 * Dialog button handler that opens the system application-details screen for the given activity's
 * package. It ignores which button and dialog fired, so any button wired to it behaves the same.
 */
package com.valdenix.hcesdk.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

/**
 * "Go to Settings" of the permission-denied dialog: opens this app's system settings page, where
 * the storage permission can be allowed.
 */
public final class GoToSettingsClickListener implements DialogInterface.OnClickListener {
    public final HistoryDetailsActivity activity;

    public GoToSettingsClickListener(HistoryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI selects whose details page opens, here the activity's own
        // package.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
