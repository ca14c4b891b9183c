package com.valdenix.hcesdk.passport;

import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.nfc.PassportNFC;

/**
 * Sends the read passport fields and face image in a face-matching request. Results go to the
 * given callback.
 */
public final class ProcessRunnable implements Runnable {
    public final PassportNFC activity;
    public final PassportData passportData;
    public final String requestTag;
    public final ResultCallback callback;

    public ProcessRunnable(PassportNFC passportNFC, PassportData passportData, String requestTag, ResultCallback resultCallback) {
        this.activity = passportNFC;
        this.passportData = passportData;
        this.requestTag = requestTag;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        PassportNFC passportNFC = this.activity;
        PassportData data = this.passportData;
        String tag = this.requestTag;
        ResultCallback resultCallback = this.callback;
        // Any exception from building or running the request ends the activity with its message,
        // which may be null.
        try {
            ApiRequest request = SdkUtils.FaceMatchingClient.createRequest(data.documentNumber, data.fullName, data.dateOfBirth, data.dateOfExpiry, data.nationality, data.gender, data.faceImage, data.extraIcon, tag);
            request.callback = resultCallback;
            request.execute2();
        } catch (Exception e) {
            passportNFC.finishWithError(e.getMessage());
        }
    }
}
