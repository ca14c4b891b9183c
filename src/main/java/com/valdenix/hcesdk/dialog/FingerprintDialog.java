/*
 * All views are built in code, with no layout file. The message line starts with the first prompt
 * string. showSuccess, showFailed and showError only replace that text and never close the dialog;
 * only dismiss does.
 */
package com.valdenix.hcesdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.gov.norlenix.paybills.R;

/**
 * The fingerprint prompt of TouchIDPlugin: a dialog with a message that follows the sensor's
 * results and a cancel button, whose click goes to the listener given here. It closes only through
 * the plugin.
 */
public class FingerprintDialog {
    public final Dialog dialog;
    public final TextView messageView;

    public FingerprintDialog(Context context, View.OnClickListener cancelListener) {
        dialog = new Dialog(context);
        // The back key cannot close it, so the dialog stays open until dismiss is called.
        dialog.setCancelable(false);
        // 24 dp converted to pixels; e.g. at density 2.0 the padding is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(R.string.fing_content_one);
        root.addView(messageView);
        Button cancelButton = new Button(context);
        // Uses the platform's own localised Cancel string.
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(cancelListener);
        root.addView(cancelButton);
        dialog.setContentView(root);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showSuccess() {
        messageView.setText(R.string.authenticate_fingerprint_detect);
    }

    public void showFailed() {
        messageView.setText(R.string.fing_content_two);
    }

    public void showError(String message) {
        // Shows raw text instead of a string resource, so error text reaches the user unchanged.
        messageView.setText(message);
    }
}
