/*
 * Builds ApiRequest objects for the eKYC face, video, liveness, document and NFC passport
 * endpoints without sending them. Every builder first requires a non-null config and a session
 * less than 30 minutes old, then fills a form map with sessionId and options and attaches JPEG
 * bytes or a video file. sessionId, sessionTime, backRequired and encryption are filled in by
 * SessionResponseCallback after a session is created, so builders only succeed after that.
 */
package com.valdenix.hcesdk.ekyc2;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.TlsFailureException;
import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.UrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

public class EkycSession {
    /**
     * When null, hasToken fails and every builder throws before reading it.
     */
    public EkycRequestFactory config;

    // session
    public String sessionId = "";
    /**
     * Starting at 0 makes isSessionValid false until a session response stores its creation time.
     */
    public long sessionTime = 0;

    /**
     * Both stay null until a successful session response supplies isBackRequired or encryption.
     */
    public JsonObject backRequired = null;
    public JsonObject encryption = null;


    /**
     * Sends one still image as the FRONT side to ekyc/face; the bitmap is JPEG-encoded on the
     * calling thread.
     */
    public ApiRequest createFaceRequest(Bitmap bmp, String extraInfo) throws TlsFailureException {
        // The token check comes first, so a missing config reports "Invalid token" even when the
        // session has also expired.
        if (!hasToken()) {
            throw new TlsFailureException("Invalid token");
        }

        if (!isSessionValid()) {
            throw new TlsFailureException("Invalid session");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("type", "FRONT");
        params.put("exportFaceImage", "false");
        params.put("sdkExtraInfo", extraInfo);

        ApiRequest request = new ApiRequest();
        request.headers.put("Authorization", StringHelper.builderOf("Bearer ").append(config.token).toString());
        request.responseFlags = 2;
        request.url = UrlBuilder.concat(new StringBuilder(), config.baseUrl, "ekyc/face");
        // Later assignments win: the request leaves with responseFlags 1 and, once the image is
        // set, requestFlags 6.
        request.responseFlags = 1;
        request.requestFlags = 3;
        request.formFields = params;
        byte[] imageBytes = toJpegBytes(bmp);
        request.requestFlags = 6;
        request.imageBytes = imageBytes;

        return request;
    }

    /**
     * Same upload as createVideoRequest plus an extractFace field; both options are sent as the
     * strings "true" or "false".
     */
    public ApiRequest createVideoLivenessRequest(File videoFile, boolean shouldExportImages, boolean extractFace, String extraInfo) throws TlsFailureException {
        if (!hasToken()) {
            throw new TlsFailureException("Invalid token");
        }

        if (!isSessionValid()) {
            throw new TlsFailureException("Invalid session");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);


        if (shouldExportImages) {
            params.put("exportFaceImage", "true");
        } else {
            params.put("exportFaceImage", "false");
        }

        if (extractFace) {
            params.put("extractFace", "true");
        } else {
            params.put("extractFace", "false");
        }

        params.put("enableLiveness", "true");
        params.put("sdkExtraInfo", extraInfo);

        // The factory supplies the header and the ekyc/face/video URL; the flags set next replace
        // its responseFlags 2.
        ApiRequest request = config.createVideoRequest();
        request.responseFlags = 1;
        request.requestFlags = 8;
        request.formFields = params;
        request.videoFile = videoFile;

        return request;
    }

    /**
     * Posts to face/liveness with no sessionId in the form, yet still requires a valid session to
     * be built.
     */
    public ApiRequest createFaceLivenessRequest(File videoFile, String extraInfo) throws TlsFailureException {
        if (!hasToken()) {
            throw new TlsFailureException("Invalid token");
        }

        if (!isSessionValid()) {
            throw new TlsFailureException("Invalid session");
        }

        HashMap params = HttpParams.mapOf("sdkExtraInfo", extraInfo);

        ApiRequest request = new ApiRequest();
        request.headers.put("Authorization", StringHelper.builderOf("Bearer ").append(config.token).toString());
        request.responseFlags = 2;
        request.url = UrlBuilder.concat(new StringBuilder(), config.baseUrl, "face/liveness");
        request.responseFlags = 1;
        request.requestFlags = 8;
        request.formFields = params;
        request.videoFile = videoFile;

        return request;
    }


    public ApiRequest createVideoRequest(File videoFile, boolean shouldExportImages, String extraInfo) throws TlsFailureException {
        if (!hasToken()) {
            throw new TlsFailureException("Invalid token");
        }

        if (!isSessionValid()) {
            throw new TlsFailureException("Invalid session");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);


        if (shouldExportImages) {
            params.put("exportFaceImage", "true");
        } else {
            params.put("exportFaceImage", "false");
        }

        params.put("enableLiveness", "true");
        params.put("sdkExtraInfo", extraInfo);

        ApiRequest request = config.createVideoRequest();
        request.responseFlags = 1;
        request.requestFlags = 8;
        request.formFields = params;
        request.videoFile = videoFile;

        return request;
    }

    /**
     * Only checks that config exists; an empty or null token inside it still passes.
     */
    public boolean hasToken() {
        return config != null;
    }

    public boolean isSessionValid() {
        // 1800000 ms is 30 minutes: a session stored 29 minutes ago gives diff 1740000 and passes,
        // while sessionTime 0 makes diff the whole epoch time and fails.
        long diff = System.currentTimeMillis() - sessionTime;
        return diff < 1800000L;
    }

    public String buildErrorJson(Exception e) {
        String template = "{\"status\": \"error\",\"code\": \"%s\",\"message\": \"%s\",\"sessionId\":\"%s\"}";
        // Escape the message so it cannot break the JSON structure
        String message = String.valueOf(e.getMessage())
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
        // Backslashes are doubled before quotes are escaped, otherwise the backslash added before
        // a quote would be doubled again; a"b becomes a\"b, a null message becomes "null", code is
        // Class.toString such as "class java.io.IOException", and sessionId is empty.
        return String.format(template, e.getClass(), message, "");
    }

    /**
     * A non-object response fails the cast with ClassCastException, a non-object data member
     * throws from Gson, and a missing one raises "Invalid Response".
     */
    public static JsonObject parseData(EkycSession session, Object object) throws TlsFailureException {
        JsonObject result = (JsonObject) object;
        if (result.has("data")) {
            return result.get("data").getAsJsonObject();
        }
        throw new TlsFailureException("Invalid Response");
    }

    public final byte[] toJpegBytes(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 90 on the 0 to 100 scale, fully buffered in memory.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Both bitmaps are JPEG-encoded and sent with requestFlags 7; side fills the type field and
     * documentType ends the URL.
     */
    public ApiRequest createDocumentRequest(Bitmap frontImage, Bitmap rearImage, String side, boolean shouldExportImages, String documentType, String extraInfo) throws TlsFailureException {
        if (!hasToken()) {
            throw new TlsFailureException("Invalid token");
        }

        if (!isSessionValid()) {
            throw new TlsFailureException("Invalid session");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("type", side);
        // Document export and ID fraud detection are always requested; only face export follows
        // shouldExportImages.
        params.put("exportDocumentImage", "true");

        if (shouldExportImages) {
            params.put("exportFaceImage", "true");
        } else {
            params.put("exportFaceImage", "false");
        }

        params.put("enableIDFraudDetection", "true");
        params.put("sdkExtraInfo", extraInfo);

        ApiRequest request = config.createIdRequest(documentType);
        request.responseFlags = 1;
        request.requestFlags = 3;
        request.formFields = params;
        byte[] imageBytes = toJpegBytes(frontImage);
        byte[] backImageBytes = toJpegBytes(rearImage);
        request.requestFlags = 7;
        request.imageBytes = imageBytes;
        request.backImageBytes = backImageBytes;

        return request;
    }

    /**
     * Sends only the front bitmap, ending with requestFlags 6 like createFaceRequest.
     */
    public ApiRequest createSingleSideDocumentRequest(Bitmap frontImage, String side, boolean shouldExportImages, String documentType, String extraInfo) throws TlsFailureException {
        if (!hasToken()) {
            throw new TlsFailureException("Invalid token");
        }

        if (!isSessionValid()) {
            throw new TlsFailureException("Invalid session");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("type", side);
        params.put("exportDocumentImage", "true");

        if (shouldExportImages) {
            params.put("exportFaceImage", "true");
        } else {
            params.put("exportFaceImage", "false");
        }

        params.put("enableIDFraudDetection", "true");
        params.put("sdkExtraInfo", extraInfo);

        ApiRequest request = config.createIdRequest(documentType);
        request.responseFlags = 1;
        request.requestFlags = 3;
        request.formFields = params;
        byte[] imageBytes = toJpegBytes(frontImage);
        request.requestFlags = 6;
        request.imageBytes = imageBytes;

        return request;

    }

    // create passport update request for nfc info
    public ApiRequest createPassportUpdateRequest(String nameOfHolder, String gender, String serialNumber, String personalNumber, String issuerAuthority,
                                           String nationality, String birthDate, String expiryDate, String faceId
    ) throws TlsFailureException {
        if (!hasToken()) {
            throw new TlsFailureException("Invalid token");
        }

        if (!isSessionValid()) {
            throw new TlsFailureException("Invalid session");
        }

        // The NFC passport fields go out as plain form fields, and faceId is sent unchanged under
        // faceIDImageBase64.
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("nameOfHolder", nameOfHolder);
        params.put("gender", gender);
        params.put("serialNumber", serialNumber);
        params.put("personalNumber", personalNumber);
        params.put("issuerAuthority", issuerAuthority);
        params.put("nationality", nationality);
        params.put("birthDate", birthDate);
        params.put("expiryDate", expiryDate);
        params.put("faceIDImageBase64", faceId);


        ApiRequest request = new ApiRequest();
        request.headers.put("Authorization", StringHelper.builderOf("Bearer ").append(config.token).toString());
        request.responseFlags = 2;
        request.url = UrlBuilder.concat(new StringBuilder(), config.baseUrl, "ekyc/nfc/update_passport_info");
        // No image is attached, so the request keeps responseFlags 1 and requestFlags 3.
        request.responseFlags = 1;
        request.requestFlags = 3;
        request.formFields = params;

        return request;

    }

}
