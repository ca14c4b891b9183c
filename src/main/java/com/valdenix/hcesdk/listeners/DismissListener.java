/*
 * Left-button callback that dismisses the dialog it was built with and does nothing else.
 */
package com.valdenix.hcesdk.listeners;

import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;

/**
 * Left button that only closes its dialog.
 */
public final class DismissListener implements DoubleButtonDialog.LeftActionCallback {
    public final DoubleButtonDialog dialog;

    public DismissListener(DoubleButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void leftBack() {
        dialog.dismiss();
    }
}
