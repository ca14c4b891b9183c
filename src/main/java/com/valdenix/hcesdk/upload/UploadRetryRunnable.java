/*
 * Builds a success response from an upload result, delivers it to the screen held by the callback
 * and then finishes that screen.
 */
package com.valdenix.hcesdk.upload;

import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse;
import com.valdenix.hcesdk.nfcscan.UploadCallback;

/**
 * Run once the server has accepted the scan's upload: hands its answer to the caller as the
 * scan's result and closes the screen.
 */
public final class UploadRetryRunnable implements Runnable {
    public final UploadCallback callback;
    public final BioUploadResult result;

    public UploadRetryRunnable(UploadCallback callback, BioUploadResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        BioFragmentResponse response = new BioFragmentResponse();
        // Marked successful whatever the codes say. productRetCode fills both errorCode and
        // suggest, and subCode and subMsg are copied unchanged.
        response.isSucess = true;
        response.errorCode = result.productRetCode;
        response.suggest = result.productRetCode;
        response.subCode = result.subCode;
        response.subMsg = result.subMsg;
        // The response is sent before finish, so it is delivered while the activity is still
        // running.
        callback.activity.sendResponse(response);
        callback.activity.finish();
    }
}
