/*
 * Adds nothing to LoadingDialog; it only gives the web screens their own type, built from a
 * Context.
 */
package com.valdenix.hcesdk.co;

import android.content.Context;

import com.valdenix.hcesdk.dialog.LoadingDialog;

/** The web screens' loading dialog. */
public class WebLoadingDialog extends LoadingDialog {

    public WebLoadingDialog(Context context) {
        super(context);
    }
}
