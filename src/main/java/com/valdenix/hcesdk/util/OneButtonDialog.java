/*
 * Builds and shows a single-button alert, then replaces the button's click handling so the
 * caller's listener runs after dismissal.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** Message dialogs. */
public class OneButtonDialog {

    /** A message with one button (buttonText); the button closes the dialog, then runs listener. */
    public static AlertDialog show(Activity activity, String message, final View.OnClickListener listener, String buttonText) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, (DialogInterface.OnClickListener) null)
                .create();
        dialog.show();
        // getButton returns the button only once the dialog is shown, so the handler must be
        // attached after show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With a null listener, the click only closes the dialog.
                if (listener != null) listener.onClick(v);
            }
        });
        return dialog;
    }
}
