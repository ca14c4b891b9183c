/*
 * A stateless dialog button handler whose click does nothing, shared through one static instance.
 */
package com.valdenix.hcesdk.listeners3;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
