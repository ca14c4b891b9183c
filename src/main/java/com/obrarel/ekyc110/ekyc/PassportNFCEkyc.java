/*
 * Runs a passport eKYC flow in three steps: a camera OCR activity reads the printed passport data,
 * the chip is then read over NFC using that data as the access key, and a face liveness and
 * matching activity follows. OCR and face results come back through onActivityResult under request
 * codes 3 and 2. Chip taps arrive through foreground dispatch in onNewIntent and are read off the
 * main thread by NfcReadTask. The JSON results are accumulated as text in resultJson, merged into
 * one object, given summary flags and returned through finishWithSuccess, optionally encrypted. A
 * countdown timer started after OCR shows a retry alert if no chip has been read in time.
 */
package com.obrarel.ekyc110.ekyc;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.api.HuaweiApiAvailability;
import org.jmrtd.AccessKeySpec;
import org.jmrtd.AccessDeniedException;
import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.lds.CardSecurityFile;
import org.jmrtd.lds.DisplayedImageInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.DG3File;
import org.jmrtd.lds.icao.DG5File;
import org.jmrtd.lds.icao.DG7File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.lds.iso19794.FingerImageInfo;
import org.jmrtd.lds.iso19794.FingerInfo;
import com.valdenix.hcesdk.passport.ImageDecoder;
import com.valdenix.hcesdk.passport.EncodedImage;
import com.valdenix.hcesdk.nfc.PassportNfcInfo;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.date.DateUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.permission.PermissionHelper;
import com.valdenix.hcesdk.image.AesEncryptor;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.result.ResultHolder;
import com.valdenix.hcesdk.dialog.DismissAndRetryListener;
import com.valdenix.hcesdk.dialog.MediaCompletionListener;
import com.valdenix.hcesdk.dialog.NfcTurnedOffListener;
import com.valdenix.hcesdk.dialog.NfcUnavailableListener;
import com.valdenix.hcesdk.dialog.OpenNfcSettingsListener;
import com.valdenix.hcesdk.dialog.DialogActionListener;
import com.valdenix.hcesdk.dialog.TimerRestartListener;
import com.obrarel.ekyc110.root.EkycBaseActivity;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;
import com.obrarel.ekyc110.ocr.PassportOcr;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

public class PassportNFCEkyc extends EkycBaseActivity {

    public String TAG = PassportNFCEkyc.class.getName();
    /**
     * Camera is the only permission checked here, because NFC access needs no runtime grant.
     */
    public final String[] requiredPermissions = {Manifest.permission.CAMERA};
    public Context mContext;
    public Activity mActivity;
    public Dialog dialog;
    public View passportNfcLayout;
    public VideoView videoView;

    public String dateOfBirth;
    public String dateOfExpiry;
    public String passportNumber;
    /**
     * Built up as text. It is set to {"passport": …} after OCR, then {"passport_nfc": …} and the
     * face result are appended as separate adjacent objects, and the seams between them are merged
     * only when the face result arrives.
     */
    public String resultJson;
    public NfcAdapter adapter;
    public CountDownTimer timer;
    /**
     * Timeout in seconds before the no-chip alert. It is overwritten from the TIMEOUT_PERIOD
     * extra, which also defaults to 15.
     */
    public int timeoutPeriod = 15;
    /**
     * Set only after a successful chip read, and checked by the timer so that a timeout after
     * success shows no alert.
     */
    public boolean isPassportDetected = false;
    public Button btNextButton;
    public boolean exportFace;
    public boolean activateLiveness;
    public String cameraFacing;
    /**
     * When true and ResultHolder has encryption keys, the final result is replaced by its
     * encrypted form.
     */
    public boolean encryptionEnabled = false;

    public static final int defaultCode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.passport_nfc_layout);

        mActivity = this;
        mContext = this;

        adapter = NfcAdapter.getDefaultAdapter(this);
        passportNfcLayout = findViewById(R.id.passportNfcLayout);
        mView = passportNfcLayout;

        // Stays hidden until onActivityResult receives the OCR result that supplies the access-key
        // fields.
        passportNfcLayout.setVisibility(View.GONE);

        // Options come from the launching intent. EXPORT_FACE, CAMERA_FACING and
        // ACTIVATE_ACTIVE_LIVENESS are forwarded unchanged to the face activity.
        exportFace = this.getIntent().getBooleanExtra("EXPORT_FACE", false);
        activateLiveness = this.getIntent().getBooleanExtra("ACTIVATE_ACTIVE_LIVENESS", false);
        cameraFacing = this.getIntent().getStringExtra("CAMERA_FACING");
        timeoutPeriod = this.getIntent().getIntExtra("TIMEOUT_PERIOD", 15);
        encryptionEnabled = this.getIntent().getBooleanExtra("IF_ENCRYPTION", false);

        videoView = findViewById(R.id.videoView);

        Uri videoUri = Uri.parse(
                StringHelper.startBuilder("android.resource://")
                        .append(getPackageName())
                        .append("/")
                        .append(R.raw.passport_nfc_animation)
                        .toString()
        );

        videoView.setVideoURI(videoUri);
        videoView.setOnCompletionListener(new MediaCompletionListener(this));

        dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        // A missing NFC adapter also takes this branch. Permissions are requested, and once
        // granted OCR is launched, while onResume separately shows the no-NFC alert.
        if (!(SdkUtils.hasPermissions(mContext, requiredPermissions)) || adapter == null) {
            PermissionHelper.requestPermissions(this, requiredPermissions, 100);
        } else {
            // dialog to show instruction to begin scanning passport
            Dialog initialDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
            initialDialog.setContentView(R.layout.initial_layout);
            Button nextButton = initialDialog.findViewById(R.id.btNextButton);

            initialDialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is acted on only when the key is released, so one press triggers a
                    // single cancel. Returning false leaves the event to default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        finishWithCancel();
                    }

                    return false;
                }
            });

            initialDialog.show();

            nextButton.setOnClickListener(new DismissAndRetryListener(this, initialDialog));
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only tech-discovered intents are handled, which is the kind the IsoDep tech-list
        // dispatch set up in onResume delivers.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);

            if (tag != null) {
                List<String> techList = Arrays.asList(tag.getTechList());

                // The chip must expose IsoDep. Tags with other technologies are ignored without
                // any message.
                if (techList.contains(IsoDep.class.getName())) {
                    Snackbar snackbar;
                    // All three key inputs come from the OCR result. A tap that arrives before
                    // they are set shows an error snackbar and starts no read.
                    if (passportNumber != null && !passportNumber.isEmpty()
                            && dateOfExpiry != null && !dateOfExpiry.isEmpty()
                            && dateOfBirth != null && !dateOfBirth.isEmpty()
                    ) {
                        // BACKey takes the document number, date of birth and date of expiry in
                        // that order. The same key is used for both PACE and BAC inside the reader
                        // task.
                        AccessKeySpec accessKey = new BACKey(passportNumber, dateOfBirth, dateOfExpiry);
                        // The chip read runs on an AsyncTask so card I/O stays off the UI thread.
                        // Its outcome is handled in onPostExecute.
                        new NfcReadTask(IsoDep.get(tag), accessKey, null).execute();

                        snackbar = Snackbar.make(passportNfcLayout, getString(R.string.instruction_nfc_reading), Snackbar.LENGTH_SHORT);
                    } else {
                        snackbar = Snackbar.make(passportNfcLayout, passportNfcLayout.getResources().getText(R.string.error_input_passport), Snackbar.LENGTH_SHORT);
                    }

                    snackbar.show();
                }
            }
        }
    }

    public void updatePassportNFCInfo(PassportNfcInfo locationInfo) {
        /* PASSPORT NFC READ SUCCESSFUL - UPDATE NFC INFO */
        if (!SdkUtils.currentImage.isSessionValid()) {
            finishWithError(getResources().getString(R.string.app_session_expired));
            return;
        }
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // A status of "error" ends the flow with the server's response_message. The flow
                // continues only when response_message is "success", and any other combination
                // takes neither branch.
                JsonObject resultObject = JsonParser.parseString((String) result).getAsJsonObject();
                String status = getJsonString(resultObject, "status");
                String responseMessage = getJsonString(resultObject, "response_message");

                if (status != null && status.equals("error")) {
                    finishWithError(responseMessage);
                } else if (responseMessage != null && responseMessage.equals("success")) {
                    Gson gson = new Gson();
                    // Wraps the serialized chip data as {"passport_nfc": …} and appends it
                    // directly after the passport object. This leaves two adjacent objects that
                    // onActivityResult later merges.
                    String passportNFCJson = String.format("{\"passport_nfc\": %s}", gson.toJson(locationInfo));
                    resultJson += passportNFCJson.trim();

                    /* TRIGGER FACE ACTIVITY ONCE SUCCESSFUL */
                    Intent faceActivity = null;

                    // Chooses the face activity: Google Play services available gives the Auto
                    // variant, otherwise Huawei Mobile Services available gives the HMS variant,
                    // and otherwise it falls back to Auto.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(PassportNFCEkyc.this) == ConnectionResult.SUCCESS) {
                        faceActivity = new Intent(PassportNFCEkyc.this, FaceLivenessMatchingAuto.class);
                    } else if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(PassportNFCEkyc.this) == ConnectionResult.SUCCESS) {
                        faceActivity = new Intent(PassportNFCEkyc.this, FaceLivenessMatchingHMS.class);
                    } else {
                        faceActivity = new Intent(PassportNFCEkyc.this, FaceLivenessMatchingAuto.class);
                    }
                    faceActivity.putExtra("EXPORT_FACE", exportFace);
                    faceActivity.putExtra("CAMERA_FACING", cameraFacing);
                    faceActivity.putExtra("ACTIVATE_ACTIVE_LIVENESS", activateLiveness);
                    // Request code 2 routes the face result to the first branch of
                    // onActivityResult.
                    PassportNFCEkyc.this.startActivityForResult(faceActivity, 2);
                }
            }

            @Override
            public void onFailure(final Exception e) {
                finishWithError(e.getMessage());
            }
        };

        // publicKey holds the chip's encoded face image string with every newline character
        // removed.
        String publicKey = locationInfo.encodedFaceImage.replace("\n", "");

        try {
            // Sends only these MRZ fields plus that image string. Given names, the optional
            // data-group contents and the chip public key are not part of the request.
            ApiRequest request = SdkUtils.currentImage.createPassportUpdateRequest(
                    locationInfo.surname,
                    locationInfo.gender,
                    locationInfo.documentNumber,
                    locationInfo.personalNumber,
                    locationInfo.issuingState,
                    locationInfo.nationality,
                    locationInfo.dateOfBirth,
                    locationInfo.dateOfExpiry,
                    publicKey
            );

            // The callback is attached before execute2 starts the request. Any exception while
            // building or starting the request also ends the flow with that exception's message.
            request.callback = callback;
            request.execute2();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            if (adapter.isEnabled()) {
                /* enable foreground dispatch */
                Intent intent = new Intent(getApplicationContext(), getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                /* get pending intent */
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                // A single inner array means a tag matches when it supports IsoDep.
                String[][] filterArray = new String[][]{
                        new String[]{
                                IsoDep.class.getName()
                        }
                };

                // With null intent filters and this tech list, matching tags arrive as
                // ACTION_TECH_DISCOVERED, which is the action onNewIntent checks for.
                adapter.enableForegroundDispatch(this, pendingIntent, null, filterArray);
                // The instruction animation plays only while NFC is on and dispatch is active, and
                // onPause pauses it.
                videoView.start();
            } else {
                // While NFC is off, dispatch is not enabled, so no tag reaches this activity until
                // a later onResume finds NFC switched on.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                alertBuilder.setTitle(getString(R.string.info_label));
                alertBuilder.setMessage(getString(R.string.message_nfc_enable_access));
                alertBuilder.setPositiveButton(getString(R.string.turn_on_label), new OpenNfcSettingsListener(this));
                alertBuilder.setNegativeButton(getString(R.string.close_label), new NfcTurnedOffListener(this));
                alertBuilder.show();
            }
        } else {
            // A device without an NFC adapter only gets a close option, because no chip read is
            // possible.
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(getString(R.string.info_label));
            alertBuilder.setMessage(getString(R.string.message_nfc_device_no_nfc));
            alertBuilder.setNegativeButton(getString(R.string.close_label), new NfcUnavailableListener(this));
            alertBuilder.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling the timer keeps a pending onFinish from building an alert on a destroyed
        // activity.
        cancelTimer();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (adapter != null) {
            // Foreground dispatch must be released in onPause. It is enabled again on every
            // onResume.
            adapter.disableForegroundDispatch(this);
        }

        videoView.pause();
    }

    public void startTimer() {
        // The duration is timeoutPeriod × 1000 ms, so the default 15 gives 15000 ms. Casting to
        // long before multiplying avoids int overflow, and the 1000 ms tick goes unused because
        // onTick is empty.
        timer = new CountDownTimer (
                (long) timeoutPeriod * 1000,
                1000
        ) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The alert appears only when no chip read has succeeded, and it cannot be
                // cancelled. Inside this anonymous class, this refers to the timer rather than the
                // activity, and that is what DialogActionListener receives.
                if (!isPassportDetected) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PassportNFCEkyc.this);
                    alertBuilder.setTitle(getString(R.string.error_label));
                    alertBuilder.setMessage(getString(R.string.message_nfc_reading_fail));
                    alertBuilder.setNegativeButton(getString(R.string.retry_label), new DialogActionListener(this, 0));
                    alertBuilder.setCancelable(false);
                    alertBuilder.show();
                }
            }
        }.start();
    }

    public void cancelTimer() {
        // The null check lets this be called before any timer exists, as onDestroy and
        // onPostExecute may do.
        if (timer != null) {
            timer.cancel();
        }
    }

    /********* PERMISSIONS *********/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request made in onCreate. A granted camera permission starts OCR, and a
        // refusal ends the flow with an error.
        if (requestCode == 100) {
            try {
                if (SdkUtils.hasPermissions(mContext, requiredPermissions)) {
                    /* TRIGGER PASSPORT OCR */
                    launchPassportOcr();
                } else {
                    finishWithError("Missing Camera Permissions");
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("Failed getting permissions, please try again");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            try {
                if (resultCode == RESULT_OK) {
                    // The face activity's JSON is read from ResultHolder, not from the returned
                    // intent.
                    String resultString = ResultHolder.getResult();
                    JsonObject faceLivenessResult = JsonParser.parseString(resultString).getAsJsonObject();
                    JsonObject livenessResult = getJsonObject(faceLivenessResult, "livenessResult");
                    JsonObject matchingResult = getJsonObject(faceLivenessResult, "matchingResult");

                    String matchingStatus = getJsonString(matchingResult, "status");
                    String livenessStatus = getJsonString(livenessResult, "status");

                    // Matching errors are checked before liveness errors, so when both fail only
                    // the matching message is reported.
                    if (matchingStatus.equals("error")) {
                        String resultCode2 = getJsonString(matchingResult, "code");
                        String resultMessage2 = getJsonString(matchingResult, "message");

                        finishWithError(resultMessage2);
                        return;
                    } else if (livenessStatus.equals("error")) {
                        String resultCode2 = getJsonString(livenessResult, "code");
                        String resultMessage2 = getJsonString(livenessResult, "message");

                        finishWithError(resultMessage2);
                        return;
                    } else {
                        // Appends the face JSON and merges the seams into one object. For example,
                        // {"passport": {a}}{"passport_nfc": {b}}{"livenessResult": …} has each
                        // "}{" turned into ",", which gives {"passport": {a},"passport_nfc":
                        // {b},"livenessResult": …}.
                        resultJson += resultString.trim();
                        resultJson = resultJson.replace("}{", ",");
                        resultJson = resultJson.replace("} {", ",");

                        try {
                            JsonElement finalJsonElement = JsonParser.parseString(resultJson);
                            JsonObject finalJson = finalJsonElement.getAsJsonObject();
                            // The summary flags are taken from matchingResult.data of the face
                            // result, not from livenessResult.data.
                            JsonObject faceLivenessResultData = getJsonObject(matchingResult, "data");

                            finalJson.addProperty("livenessDetected", faceLivenessResultData.get("livenessDetected").getAsBoolean());
                            finalJson.addProperty("faceIsMatch", faceLivenessResultData.get("faceIsMatch").getAsBoolean());
                            // validCheckDigits is read from the OCR object under "passport", not
                            // from the chip data.
                            finalJson.addProperty("passportIsValid",
                                    getJsonObject(
                                            getJsonObject(finalJson, "passport"), "data").get("validCheckDigits").getAsBoolean()
                            );

                            // True only when the check digits are valid, the faces match and
                            // liveness was detected.
                            boolean ekycSuccess = finalJson.get("passportIsValid").getAsBoolean()
                                    && faceLivenessResultData.get("faceIsMatch").getAsBoolean()
                                    && faceLivenessResultData.get("livenessDetected").getAsBoolean();
                            finalJson.addProperty("ekycSuccess", ekycSuccess);
                            // isPending is true only when ekycSuccess holds and
                            // ekycAcceptanceStatus equals 2. For example, all three flags true
                            // with status 2 gives true, and the same flags with status 1 gives
                            // false.
                            finalJson.addProperty(
                                    "isPending",
                                    (ekycSuccess && faceLivenessResultData.get("ekycAcceptanceStatus").getAsInt() == 2) ? true : false
                            );

                            // The acceptance status is removed from both nested data objects after
                            // being read, so it surfaces only through isPending.
                            if (getJsonObject(getJsonObject(finalJson, "matchingResult"), "data").has("ekycAcceptanceStatus")) {
                                getJsonObject(getJsonObject(finalJson, "matchingResult"), "data").remove("ekycAcceptanceStatus");
                            }
                            if (getJsonObject(getJsonObject(finalJson, "livenessResult"), "data").has("ekycAcceptanceStatus")) {
                                getJsonObject(getJsonObject(finalJson, "livenessResult"), "data").remove("ekycAcceptanceStatus");
                            }

                            // With encryption, the whole summary is replaced by just sessionId and
                            // the ciphertext. Key, IV, salt, secret and mode all come from
                            // ResultHolder.
                            if (encryptionEnabled && ResultHolder.hasEncryptionKeys()) {
                                // encrypt existing json
                                String strEncryptedEkycResult = AesEncryptor.encryptAes(
                                        finalJson.toString(),
                                        ResultHolder.encryptionKey,
                                        ResultHolder.encryptionIv,
                                        ResultHolder.encryptionSalt,
                                        ResultHolder.encryptionSecret,
                                        ResultHolder.encryptionMode
                                );

                                finalJson = new JsonObject();
                                finalJson.addProperty("sessionId", getJsonString(matchingResult, "sessionId"));
                                finalJson.addProperty("encryptedResult", strEncryptedEkycResult);
                            } else {
                                // sessionId is taken from matchingResult in both branches.
                                finalJson.addProperty("sessionId", getJsonString(matchingResult, "sessionId"));
                            }

                            finishWithSuccess(finalJson.toString());
                        } catch (Exception e) {
                            // Any failure while building the summary falls back to returning the
                            // merged resultJson text, still reported as success.
                            e.printStackTrace();
                            finishWithSuccess(resultJson);
                        }
                    }
                } else if (Objects.equals(data != null ? data.getStringExtra("STATUS") : null, "CANCELLED")) {
                    finishWithCancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("Failed parsing result, please try again");
            }
        } else if (requestCode == 3) {
            // read passport number, birth date and expiry date from the OCR result
            try {
                // Only RESULT_OK is handled, so a cancelled OCR leaves the activity as it is.
                if (resultCode == RESULT_OK) {
                    String resultString = ResultHolder.getResult();
                    JsonObject passportOcrResult = JsonParser.parseString(resultString).getAsJsonObject();

                    if (passportOcrResult.get("status").getAsString().equals("error")) {
                        String errorCode = getJsonString(passportOcrResult, "code");
                        String resultMessage = getJsonString(passportOcrResult, "message");

                        finishWithError(resultMessage);
                    } else {
                        // Starts resultJson afresh as {"passport": …}, replacing text left from
                        // any earlier run.
                        resultJson = String.format("{\"passport\": %s}", resultString).trim();
                        // The originalString values go unchanged into BACKey, so their format
                        // decides whether the chip accepts the access key.
                        dateOfBirth = passportOcrResult.get("data").getAsJsonObject().get("birthDate").getAsJsonObject().get("originalString").getAsString();
                        dateOfExpiry = passportOcrResult.get("data").getAsJsonObject().get("expiryDate").getAsJsonObject().get("originalString").getAsString();
                        passportNumber = passportOcrResult.get("data").getAsJsonObject().get("passportNumber").getAsString();
                        passportNfcLayout.setVisibility(View.VISIBLE);
                        // The timer starts only once the key fields are set and the layout is
                        // shown.
                        startTimer();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                finishWithError("Failed parsing result, please try again");
            }
        }
    }

    /**
     * Returns null for a null object, a missing key, or a value that is not a JSON object, because
     * the conversion exception is caught.
     */
    public final JsonObject getJsonObject(JsonObject jsonElement, String searchKey) {
        if (jsonElement == null) {
            return null;
        }

        if (!jsonElement.has(searchKey)) {
            return null;
        }

        try {
            return jsonElement.get(searchKey).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a null object, a missing key, or when getAsString throws, for example on a
     * nested object or an array without exactly one element.
     */
    public final String getJsonString(JsonObject jsonObject, String searchKey) {
        if (jsonObject == null) {
            return null;
        }

        if (!jsonObject.has(searchKey)) {
            return null;
        }

        try {
            return jsonObject.get(searchKey).getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the chip in doInBackground and fills passportData. It returns null on success, or the
     * exception that stopped the read, which onPostExecute inspects on the UI thread.
     */
    public class NfcReadTask extends AsyncTask {
        public IsoDep isoDep;
        public AccessKeySpec accessKey;
        /**
         * Only fields whose data groups were read successfully are set. The rest keep their
         * default values.
         */
        public PassportNfcInfo passportData = new PassportNfcInfo();

        public NfcReadTask(IsoDep isoDep, AccessKeySpec  accessKey, IntentUtils intentUtils) {
            super();

            this.isoDep = isoDep;
            this.accessKey = accessKey;
        }

        @Override
        public Object doInBackground(Object[] paramVarArg) {
            Exception exception = null;

            try {
                // Raises the IsoDep transceive timeout to 20 seconds for every exchange that
                // follows.
                isoDep.setTimeout(20000);

                CardService cardService = CardService.getInstance(isoDep);

                cardService.open();

                // In JMRTD these arguments are the maximum transceive length for secure messaging,
                // the maximum read block size, short-file-identifier access and MAC checking, with
                // the last two off.
                PassportService passportService = new PassportService(
                        cardService,
                        256,
                        224,
                        false,
                        false
                );

                // Must follow cardService.open, since the passport service sends its commands
                // through that card service.
                passportService.open();

                boolean paceSucceeded = false;
                try {
                    // Parses this file as the card security file and runs PACE with the same key
                    // for every PACEInfo found. If reading or PACE throws, the loop stops, and
                    // paceSucceeded stays false unless an earlier entry already succeeded.
                    CardSecurityFile cardSecurityFile = new CardSecurityFile(passportService.getInputStream((short) 285));
                    Collection<SecurityInfo> securityInfoCollection = cardSecurityFile.getSecurityInfos();

                    for (SecurityInfo securityInfo: securityInfoCollection) {
                        if (securityInfo instanceof PACEInfo) {
                            PACEInfo paceInfo = (PACEInfo)securityInfo;
                            passportService.doPACE(accessKey, paceInfo.getObjectIdentifier(), PACEInfo.toParameterSpec(paceInfo.getParameterId()), null);
                            paceSucceeded = true;
                        }
                    }
                } catch (Exception e) {
                    // card security file unreadable, BAC is tried below
                }

                // The flag tells the service whether to select the applet within the PACE session.
                passportService.sendSelectApplet(paceSucceeded);
                if (!paceSucceeded) {
                    try {
                        // A one-byte probe read of file 286 without BAC. BAC runs only if that
                        // read throws, so a chip that answers the probe is read without BAC.
                        passportService.getInputStream((short) 286).read();
                    } catch (Exception e) {
                        passportService.doBAC(accessKey);
                    }
                }

                // DG1 and DG2 have no inner try. A failure in either reaches the outer handler and
                // fails the whole read.
                CardFileInputStream dg1In = passportService.getInputStream((short) 257);
                DG1File dg1 = new DG1File(dg1In);
                MRZInfo mrzInfo = dg1.getMRZInfo();

                // MRZ filler characters become spaces and trailing fillers are trimmed, so
                // "ANNA<MARIA<<" becomes "ANNA MARIA".
                passportData.givenNames = mrzInfo.getSecondaryIdentifier().replace("<", " ").trim();
                passportData.surname = mrzInfo.getPrimaryIdentifier().replace("<", " ").trim();
                passportData.personalNumber = mrzInfo.getPersonalNumber();
                passportData.gender = mrzInfo.getGender().toString();
                // Dates are reformatted by DateUtils.formatMrzDate, and these formatted values are
                // what the update request sends.
                passportData.dateOfBirth = DateUtils.formatMrzDate(mrzInfo.getDateOfBirth());
                passportData.dateOfExpiry = DateUtils.formatMrzDate(mrzInfo.getDateOfExpiry());
                passportData.documentNumber = mrzInfo.getDocumentNumber();
                passportData.nationality = mrzInfo.getNationality();
                passportData.issuingState = mrzInfo.getIssuingState();

                CardFileInputStream dg2In = passportService.getInputStream((short) 258);
                DG2File dg2 = new DG2File(dg2In);
                List<FaceInfo> faceInfos = dg2.getFaceInfos();
                List<FaceImageInfo> allFaceImageInfos = new ArrayList<>();
                // Collects the face images from all FaceInfo records, but only the first image is
                // decoded.
                for (FaceInfo faceInfo : faceInfos) {
                    allFaceImageInfos.addAll(faceInfo.getFaceImageInfos());
                }

                // With no face image, faceImage and encodedFaceImage are left unset.
                if (!allFaceImageInfos.isEmpty()) {
                    FaceImageInfo faceImageInfo = allFaceImageInfos.get(0);
                    EncodedImage imageResult = ImageDecoder.decodeImage(PassportNFCEkyc.this, faceImageInfo);
                    passportData.faceImage = imageResult.bitmap;
                    passportData.encodedFaceImage = imageResult.base64;
                }

                try {
                    // Each later data group has its own try, so one that fails does not stop the
                    // next ones from being read.
                    CardFileInputStream dg3In = passportService.getInputStream((short) 259);
                    DG3File dg3 = new DG3File(dg3In);
                    List<FingerInfo> fingerInfos = dg3.getFingerInfos();
                    List<FingerImageInfo> allFingerImageInfos = new ArrayList<>();
                    for (FingerInfo fingerInfo : fingerInfos) {
                        allFingerImageInfos.addAll(fingerInfo.getFingerImageInfos());
                    }

                    ArrayList<Bitmap> fingerBitmaps = new ArrayList<>();
                    // Every fingerprint image is decoded, and the list is assigned only when at
                    // least one exists.
                    if (!allFingerImageInfos.isEmpty()) {
                        for (FingerImageInfo fingerImageInfo : allFingerImageInfos) {
                            EncodedImage imageResult = ImageDecoder.decodeImage(PassportNFCEkyc.this, fingerImageInfo);
                            fingerBitmaps.add(imageResult.bitmap);
                        }
                        passportData.fingerprintImages = fingerBitmaps;
                    }
                } catch (Exception e) {
                    // optional data group, skipped when unreadable
                }

                try {
                    CardFileInputStream dg5In = passportService.getInputStream((short) 261);
                    DG5File dg5 = new DG5File(dg5In);
                    List<DisplayedImageInfo> displayedImages = dg5.getImages();
                    if (!displayedImages.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImages.iterator().next();
                        EncodedImage imageResult = ImageDecoder.decodeImage(PassportNFCEkyc.this, displayedImageInfo);
                        passportData.portraitImage = imageResult.bitmap;
                        passportData.encodedPortraitImage = imageResult.base64;
                    }
                } catch (Exception e) {
                    // optional data group, skipped when unreadable
                }

                try {
                    // Writes the same portrait fields as DG5, so when both groups hold an image,
                    // DG7's image replaces DG5's.
                    CardFileInputStream dg7In = passportService.getInputStream((short) 263);
                    DG7File dg7 = new DG7File(dg7In);
                    List<DisplayedImageInfo> displayedImages = dg7.getImages();
                    if (!displayedImages.isEmpty()) {
                        DisplayedImageInfo displayedImageInfo = displayedImages.iterator().next();
                        EncodedImage imageResult = ImageDecoder.decodeImage(PassportNFCEkyc.this, displayedImageInfo);
                        passportData.portraitImage = imageResult.bitmap;
                        passportData.encodedPortraitImage = imageResult.base64;
                    }
                } catch (Exception e) {
                    // optional data group, skipped when unreadable
                }

                try {
                    CardFileInputStream dg11In = passportService.getInputStream((short) 267);
                    DG11File dg11 = new DG11File(dg11In);
                    // The DG11 details are copied only when the file reports a positive length.
                    if (dg11.getLength() > 0) {
                        passportData.custodyInformation = dg11.getCustodyInformation();
                        passportData.nameOfHolder = dg11.getNameOfHolder();
                        passportData.fullDateOfBirth = dg11.getFullDateOfBirth();
                        passportData.otherNames = dg11.getOtherNames();
                        passportData.otherValidTdNumbers = dg11.getOtherValidTDNumbers();
                        passportData.permanentAddress = dg11.getPermanentAddress();
                        passportData.personalSummary = dg11.getPersonalSummary();
                        passportData.placeOfBirth = dg11.getPlaceOfBirth();
                        passportData.profession = dg11.getProfession();
                        passportData.proofOfCitizenship = dg11.getProofOfCitizenship();
                        passportData.tag = dg11.getTag();
                        passportData.tagPresenceList = dg11.getTagPresenceList();
                        passportData.telephone = dg11.getTelephone();
                        passportData.title = dg11.getTitle();
                    }
                } catch (Exception e) {
                    // optional data group, skipped when unreadable
                }

                try {
                    CardFileInputStream dg15In = passportService.getInputStream((short) 271);
                    DG15File dg15 = new DG15File(dg15In);
                    PublicKey pk = dg15.getPublicKey();
                    // Stored in passportData and therefore in the serialized passport_nfc JSON,
                    // but it is not passed to the server update request.
                    passportData.publicKey = pk;
                } catch (Exception e) {
                    // optional data group, skipped when unreadable
                }
            } catch (Exception e) {
                // Any exception is returned rather than thrown, so doInBackground always
                // completes.
                exception = e;
            }

            return exception;
        }

        @Override
        public void onPostExecute(Object result) {
            /* OVERALL RESULT OF COLLECTING DATA */
            Exception exception = (Exception)result;

            if (exception == null) {
                /* get passport nfc details and create response object */
                isPassportDetected = true;
                cancelTimer();
                updatePassportNFCInfo(passportData);
            } else {
                /* passport scan attempt failure */
                cancelTimer();

                // AccessDeniedException means the chip rejected the key built from the OCR values,
                // so the flow ends with an error instead of offering a retry with the same key.
                if (exception instanceof AccessDeniedException) {
                    finishWithError("Fail to authenticate, please retry.");
                } else {
                    // Any other read failure offers a non-cancelable retry through
                    // TimerRestartListener.
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PassportNFCEkyc.this);
                    alertBuilder.setTitle(getString(R.string.error_label));
                    alertBuilder.setMessage(getString(R.string.message_nfc_reading_fail));
                    alertBuilder.setNegativeButton(getString(R.string.retry_label), new TimerRestartListener(PassportNFCEkyc.this));
                    alertBuilder.setCancelable(false);
                    alertBuilder.show();
                }
            }
        }
    }

    public final void launchPassportOcr() {
        /* launch next activity */
        Intent passportOcrActivity = new Intent(this, PassportOcr.class);
        // Launches OCR for a passport with face export off. Request code 3 routes the result to
        // the OCR branch of onActivityResult.
        passportOcrActivity.putExtra("EXPORT_FACE", false);
        passportOcrActivity.putExtra("ID_TYPE", "passport");
        startActivityForResult(passportOcrActivity, 3);
    }
}
