/*
 * Builds a passport update request from eight fields of the read passport data plus the request
 * tag, attaches the callback and starts it with execute2. Any exception thrown while building or
 * starting the request ends the activity through finishWithError.
 */
package com.valdenix.hcesdk.passport;

import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.obrarel.ekyc110.nfc.PassportNFC;
import com.valdenix.hcesdk.nfc.PassportNfcInfo;

/**
 * Sends the read passport fields and the face image (Base64) in the passport update request the
 * face matching is made against. Results go to the given callback.
 */
public final class ProcessRunnable implements Runnable {
    public final PassportNFC activity;
    public final PassportNfcInfo passportData;
    public final String requestTag;
    public final ResultCallback callback;

    public ProcessRunnable(PassportNFC passportNFC, PassportNfcInfo passportData, String requestTag, ResultCallback resultCallback) {
        this.activity = passportNFC;
        this.passportData = passportData;
        this.requestTag = requestTag;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        PassportNFC passportNFC = this.activity;
        PassportNfcInfo data = this.passportData;
        String tag = this.requestTag;
        ResultCallback resultCallback = this.callback;
        try {
            ApiRequest request = SdkUtils.currentImage.createPassportUpdateRequest(data.surname, data.gender, data.documentNumber, data.personalNumber, data.issuingState, data.nationality, data.dateOfBirth, data.dateOfExpiry, tag);
            request.callback = resultCallback;
            request.execute2();
        } catch (Exception e) {
            // The message passed on is null when the exception carries none.
            passportNFC.finishWithError(e.getMessage());
        }
    }
}
