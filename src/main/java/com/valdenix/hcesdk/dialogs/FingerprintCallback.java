/*
 * Fingerprint authentication callback that keeps a reference to its FingerprintDialog; it
 * overrides none of the callback methods.
 */
package com.valdenix.hcesdk.dialogs;

import com.valdenix.hcesdk.fingerprint.FingerprintHelper;

/**
 * 功能描述：<br/>
 * 回调方法
 */
public class FingerprintCallback extends FingerprintHelper.AuthCallback {

    public final FingerprintDialog dialog;

    public FingerprintCallback(FingerprintDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
