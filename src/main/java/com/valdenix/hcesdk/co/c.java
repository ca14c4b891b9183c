package com.valdenix.hcesdk.co;

import android.content.Context;

import com.valdenix.hcesdk.dialog.LoadingDialog;

/** The web screens' loading dialog. */
public class c extends LoadingDialog {

    public c(Context context) {
        super(context);
    }
}
