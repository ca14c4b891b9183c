/*
 * Left-button handler for ActionDialog. It dismisses the dialog first, then calls leftListener if
 * one is set.
 */
package com.valdenix.hcesdk.card;

import android.view.View;

public class LeftClickListener implements View.OnClickListener {
    public final ActionDialog dialog;

    public LeftClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.leftListener != null) {
            dialog.leftListener.leftBack();
        }
    }
}
