/*
 * Click handler for the ImageDialog picture; it opens a market link built from the app's own
 * package name.
 */
package com.valdenix.hcesdk.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The picture of the update dialog: opens this app's page in the store so the user can update,
 * and closes the dialog.
 */
public class ImageClickListener implements View.OnClickListener {
    public final ImageDialog dialog;

    public ImageClickListener(ImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.context.getPackageName()));
        // NEW_TASK is needed because the dialog's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without a store app there is no handler; the exception is only printed, and the dialog
        // still closes afterwards.
        try {
            dialog.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
