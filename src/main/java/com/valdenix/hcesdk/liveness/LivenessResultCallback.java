/*
 * Completion handler for the liveness screen's request that adds the recorded video's path to the
 * JSON result. When encryption is enabled and ready, it encrypts that JSON and wraps it with the
 * session id before finishing with success. A failed request, or any exception while the result is
 * built, finishes the screen with an error message.
 */
package com.valdenix.hcesdk.liveness;

import com.google.gson.JsonObject;
import com.otaliastudios.cameraview.VideoResult;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.AesEncryptor;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.session.EkycSession;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

public class LivenessResultCallback implements ResultCallback {
    public final FaceLiveness liveness;
    public final VideoResult camera;
    public LivenessResultCallback(FaceLiveness liveness, VideoResult camera) {
        this.liveness = liveness;
        this.camera = camera;
    }
    @Override
    public void onSuccess(Object result) {
        this.liveness.DismissProgressDialog();
        try {
            String formatedResult;
            // Both the screen's flag and the session's readiness must hold; otherwise the plain
            // JSON with videoPath is returned.
            if (liveness.ifEncryption && EkycSession.isEncryptionReady()) {
                String encryptedResult = AesEncryptor.encryptAes(
                        SdkUtils.addJsonProperty((String) result, "videoPath", camera.getFile().getAbsolutePath()),
                        EkycSession.encryptionKey, EkycSession.encryptionIv, EkycSession.encryptionAlgorithm,
                        EkycSession.encryptionMode, EkycSession.encryptionPadding);
                // The wrapped form is a JSON object with two string properties, sessionId and
                // encryptedResult.
                JsonObject jsonObject = new JsonObject();
                String sessionId = EkycSession.sessionId;
                jsonObject.addProperty("sessionId", sessionId);
                jsonObject.addProperty("encryptedResult", encryptedResult);
                formatedResult = jsonObject.toString();
            } else {
                formatedResult = SdkUtils.addJsonProperty((String) result, "videoPath", camera.getFile().getAbsolutePath());
            }
            this.liveness.finishWithSuccess(formatedResult);
        } catch (Exception e) {
            e.printStackTrace();
            this.liveness.finishWithError(e.getMessage());
        }
    }
    @Override
    public void onFailure(Exception exception) {
        this.liveness.DismissProgressDialog();
        this.liveness.finishWithError(exception.getMessage());
    }
}
