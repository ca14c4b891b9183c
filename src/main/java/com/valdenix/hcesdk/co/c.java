package com.valdenix.hcesdk.co;

import android.content.Context;

import com.valdenix.hcesdk.dialog.LoadingDialog2;

/** The web screens' loading dialog. */
public class c extends LoadingDialog2 {

    public c(Context context) {
        super(context);
    }
}
