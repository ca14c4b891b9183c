/*
 * Right-button handler for ActionDialog. It dismisses the dialog first, then calls rightListener
 * if one is set.
 */
package com.valdenix.hcesdk.card;

import android.view.View;

public class RightClickListener implements View.OnClickListener {
    public final ActionDialog dialog;

    public RightClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.rightListener != null) {
            dialog.rightListener.rightBack();
        }
    }
}
