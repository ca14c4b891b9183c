package com.lorvatia.xmarketing.net;

import android.app.Dialog;
import android.content.Context;

import com.lorvatia.xmarketing.dialog.LoadingDialog;

/**
 * Builds the progress dialog of HttpManager; the caller shows and dismisses it around its requests.
 */
public class LoadingDialogUtils {

    private static final LoadingDialogUtils INSTANCE = new LoadingDialogUtils();

    public static LoadingDialogUtils getLoadingDialogInstance() {
        return INSTANCE;
    }

    public Dialog showLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }
}
