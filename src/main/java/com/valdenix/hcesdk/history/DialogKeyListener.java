package com.valdenix.hcesdk.history;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Dismisses the dialog when the back key is pressed and consumes the event.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * The listener holds no state, so a single shared instance is enough.
     */
    public static final DialogKeyListener INSTANCE = new DialogKeyListener();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the back key is consumed; every other key returns false and keeps its default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            result = true;
        }
        return result;
    }
}
