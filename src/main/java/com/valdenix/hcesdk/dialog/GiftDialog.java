/*
 * A plain Dialog with the shared transparentDialog theme; whoever creates it sets its content.
 */
package com.valdenix.hcesdk.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import om.rrtx.mobile.rrtxcommon.R;

/**
 * Dialog of the gift collection screen, in the app's transparent dialog style.
 */
public class GiftDialog extends Dialog {

    public GiftDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }
}
