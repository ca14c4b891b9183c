/*
 * Runs the NFC stage of a passport check: it starts a camera OCR activity for the passport, takes
 * the document number, birth date and expiry date from that result, and uses them as the access
 * key when an IsoDep chip is tapped. The chip is read on a background AsyncTask, trying PACE first
 * and BAC second, and the data groups are filled into a PassportNfcInfo. That object is then
 * handed to a ProcessRunnable on a new thread, whose callback finishes the activity with plain or
 * AES-encrypted JSON, or with an error. A CountDownTimer started after OCR shows a retry dialog if
 * no chip has been read before it ends.
 */
package com.obrarel.ekyc110.nfc;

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

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.lds.iso19794.FingerImageInfo;
import org.jmrtd.lds.iso19794.FingerInfo;
import com.valdenix.hcesdk.http.ResultCallback;
import org.jmrtd.AccessKeySpec;
import org.jmrtd.AccessDeniedException;
import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import com.valdenix.hcesdk.click.NameOrDismissClickListener;
import com.valdenix.hcesdk.date.DateUtils;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.DG3File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG5File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG7File;
import com.valdenix.hcesdk.image.AesEncryptor;
import com.valdenix.hcesdk.image.SdkUtils;
import org.jmrtd.lds.ImageInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.CardSecurityFile;
import com.valdenix.hcesdk.passport.EncodedImage;
import com.valdenix.hcesdk.passport.ImageDecoder;
import com.valdenix.hcesdk.passport.NfcOffClickListener;
import com.valdenix.hcesdk.passport.NfcSettingsClickListener;
import com.valdenix.hcesdk.passport.NoNfcClickListener;
import com.valdenix.hcesdk.nfc.PassportNfcInfo;
import com.valdenix.hcesdk.passport.ProcessRunnable;
import com.valdenix.hcesdk.passport.TimerClickListener;
import com.valdenix.hcesdk.passport.TimerClickListenerAlt;
import com.valdenix.hcesdk.passport.VideoCompletionListener;
import com.valdenix.hcesdk.permission.PermissionHelper;
import com.valdenix.hcesdk.result.ResultHolder;
import com.valdenix.hcesdk.session.EkycSession;
import com.valdenix.hcesdk.callback.CallbackHelper;
import com.valdenix.hcesdk.text.StringHelper;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ocr.PassportOcr;
import com.obrarel.ekyc110.root.EkycBaseActivity;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;

public class PassportNFC extends EkycBaseActivity {

  /**
   * Passed as the request code of the PendingIntent built for NFC foreground dispatch in onResume.
   */
  public static final int DEFAULT_INT = 0;
  /**
   * The same array is checked in onCreate and again in onRequestPermissionsResult, so both places
   * agree on which permission gates the OCR step.
   */
  public final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
  public String TAG = PassportNFC.class.getName();
  /**
   * These three MRZ values stay null until onActivityResult fills them from the OCR result;
   * onNewIntent refuses to read a chip while any of them is null or empty.
   */
  public String passportNumber;
  public String dateOfExpiry;
  public String dateOfBirth;

  /**
   * Set to true only after a chip read succeeds; the timer's onFinish checks it so the retry
   * dialog is not shown once the chip has been read.
   */
  public boolean isPassportDetected = Boolean.FALSE;
  public Activity mActivity;
  public Context mContext;
  public NfcAdapter adapter;
  public View passportNfcLayout;
  public Dialog dialog;
  public Button btNextButton;
  public VideoView videoView;
  /**
   * Length of the countdown in seconds; onCreate replaces it with the TIMEOUT_PERIOD extra, which
   * defaults to 15 when the extra is absent.
   */
  public int timeoutPeriod = 15; // default 15 secs
  /**
   * Created by startTimer; cancelTimer skips the call when it is still null.
   */
  public CountDownTimer timer;

  // Encryption Usage
  public boolean ifEncryption = false;

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {

      Tag tag = intent.getExtras().getParcelable(NfcAdapter.EXTRA_TAG);

      // Only tags that expose IsoDep are read; any other tag is ignored without a message.
      if (tag != null && Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())) {

        Snackbar snackbar = null;
        // Each tap that passes this check starts a new PassportReadTask, and a tap before OCR has
        // finished only shows the input error snackbar.
        if (passportNumber != null && !passportNumber.isEmpty() && dateOfExpiry != null && !dateOfExpiry.isEmpty() && dateOfBirth != null && !dateOfBirth.isEmpty()) {
          // The strings from OCR go into BACKey unchanged. The same key object is later used for
          // both doPACE and doBAC.
          AccessKeySpec bacKey = new BACKey(passportNumber, dateOfBirth, dateOfExpiry);
          PassportReadTask passportDeviceReadTask = new PassportReadTask(IsoDep.get(tag), bacKey, null);
          passportDeviceReadTask.execute();
          snackbar = Snackbar.make(passportNfcLayout, getString(R.string.instruction_nfc_reading), Snackbar.LENGTH_SHORT);
        } else {
          snackbar = Snackbar.make(passportNfcLayout, passportNfcLayout.getResources().getText(R.string.error_input_passport), Snackbar.LENGTH_SHORT);
        }

        snackbar.show();
      }
    }
  }

  /**
   * Does all chip I/O in doInBackground and reports on the UI thread in onPostExecute. It returns
   * the exception instead of throwing it, and returns null on success.
   */
  public class PassportReadTask extends AsyncTask<Void, Void, Exception> {

    public final PassportNFC outer = PassportNFC.this;
    public IsoDep isoDep;
    public AccessKeySpec bacKey;
    /**
     * Filled step by step while the data groups are read, then handed to updatePassportNFCInfo
     * only when doInBackground returns null.
     */
    public PassportNfcInfo passportInfo = new PassportNfcInfo();

    public PassportReadTask(IsoDep isoDep, AccessKeySpec bacKey, CallbackHelper cb) {
      this.isoDep = isoDep;
      this.bacKey = bacKey;
    }

    /**
     * Any exception from opening the card, authentication, DG1 or DG2 ends the whole read and is
     * returned. DG3, DG5, DG7, DG11 and DG15 each have their own catch, so a failure in one of
     * them leaves the fields it would have set unset and reading continues.
     */
    @Override
    public Exception doInBackground(Void... params) {
      try {

        // IsoDep timeouts are in milliseconds, so each transceive may take up to 20 seconds.
        isoDep.setTimeout(20000);
        CardService cardService = CardService.getInstance(isoDep);
        cardService.open();

        PassportService ps = new PassportService(cardService, 256, 224, false, false);
        ps.open();

        boolean paceSucceeded = false;
        // An exception from opening file 285, parsing it, or any doPACE call is swallowed.
        // paceSucceeded keeps whatever value it had reached, so one earlier successful PACEInfo
        // still counts.
        try {
          CardFileInputStream is = ps.getInputStream((short) 285);
          CardSecurityFile securityInfos = new CardSecurityFile(is);

          for (SecurityInfo securityInfo : securityInfos.getSecurityInfos()) {

            if (securityInfo instanceof PACEInfo) {
              PACEInfo paceInfo = (PACEInfo) securityInfo;

              // doPACE is tried for every PACEInfo entry found in the security file, each time
              // with the same access key.
              ps.doPACE(bacKey, paceInfo.getObjectIdentifier(), PACEInfo.toParameterSpec(paceInfo.getParameterId()), null);
              paceSucceeded = true;
            }
          }
        } catch (Exception e) {
          // PACE not available; BAC is tried below
        }

        // The PACE outcome is passed on, so the applet is selected in the mode that matches the
        // authentication already done.
        ps.sendSelectApplet(paceSucceeded);

        if (!paceSucceeded) {
          try {
            // Without PACE, reading the first byte of file 286 serves as a probe. If it succeeds,
            // no BAC is done; if the chip refuses, BAC is run with the same key.
            ps.getInputStream((short) 286).read();
          } catch (Exception e) {
            ps.doBAC(bacKey);
          }
        }

        /**
         * After PACE, or BAC, read data groups
         */
        {
          CardFileInputStream cfis;
          // DG1
          {
            cfis = ps.getInputStream((short) 257);
            DG1File mrzReader = new DG1File(cfis);
            MRZInfo info = mrzReader.getMRZInfo();
            // Filler characters become spaces before trimming, so "JOHN<PAUL<<" turns into "JOHN
            // PAUL".
            passportInfo.givenNames = info.getSecondaryIdentifier().replace("<", " ").trim();
            passportInfo.surname = info.getPrimaryIdentifier().replace("<", " ").trim();
            passportInfo.personalNumber = info.getPersonalNumber();
            passportInfo.gender = info.getGender().toString();
            passportInfo.dateOfBirth = DateUtils.formatMrzDate(info.getDateOfBirth());
            passportInfo.dateOfExpiry = DateUtils.formatMrzDate(info.getDateOfExpiry());
            passportInfo.documentNumber = info.getDocumentNumber();
            passportInfo.nationality = info.getNationality();
            passportInfo.issuingState = info.getIssuingState();
          }

          // DG2
          {
            cfis = ps.getInputStream((short) 258);
            DG2File faceInfo = new DG2File(cfis);
            // Face images from every FaceInfo block are gathered into one list, but only the first
            // one is decoded and kept.
            List<FaceImageInfo> allFaceImageInfos = new ArrayList<>();
            List<FaceInfo> faceInfos = faceInfo.getFaceInfos();
            for (FaceInfo fi : faceInfos) {
              allFaceImageInfos.addAll(fi.getFaceImageInfos());
            }

            if (!allFaceImageInfos.isEmpty()) {
              FaceImageInfo fii = allFaceImageInfos.get(0);
              // ImageDecoder gives back both a Bitmap and a base64 string. The base64 form is what
              // updatePassportNFCInfo later sends on.
              EncodedImage encodedImage = ImageDecoder.decodeImage(PassportNFC.this, fii);

              Bitmap mBitmap = encodedImage.bitmap;
              passportInfo.faceImage = mBitmap;
              passportInfo.encodedFaceImage = encodedImage.base64;
            }
          }

          // DG3
          {
            try {
              cfis = ps.getInputStream((short) 259);
              DG3File fi = new DG3File(cfis);
              List<FingerImageInfo> allFaceImageInfos = new ArrayList<>();
              List<FingerInfo> fingerInfos = fi.getFingerInfos();
              for (FingerInfo fingerInfo : fingerInfos) {
                allFaceImageInfos.addAll(fingerInfo.getFingerImageInfos());
              }

              List<Bitmap> fingerImages = new ArrayList<>();
              // fingerprintImages is assigned only when at least one finger image exists;
              // otherwise the field keeps whatever PassportNfcInfo starts with.
              if (!allFaceImageInfos.isEmpty()) {
                for (FingerImageInfo fii : allFaceImageInfos) {
                  EncodedImage encodedImage = ImageDecoder.decodeImage(PassportNFC.this, fii);
                  fingerImages.add(encodedImage.bitmap);
                }
                passportInfo.fingerprintImages = fingerImages;
              }
            } catch (Exception e) {
              // Optional data group; continue without it
            }
          }

          // DG5
          {
            try {
              cfis = ps.getInputStream((short) 261);
              DG5File dg5Reader = new DG5File(cfis);
              List<ImageInfo> allFaceImageInfos = new ArrayList<ImageInfo>();
              List<? extends ImageInfo> imageInfos = dg5Reader.getImages();
              allFaceImageInfos.addAll(imageInfos);
              if (!allFaceImageInfos.isEmpty()) {
                // Only the first DG5 image is decoded, into the portrait fields.
                ImageInfo fii = allFaceImageInfos.iterator().next();
                EncodedImage encodedImage = ImageDecoder.decodeImage(PassportNFC.this, fii);
                Bitmap mBitmap = encodedImage.bitmap;
                passportInfo.portraitImage = mBitmap;
                passportInfo.encodedPortraitImage = encodedImage.base64;
              }
            } catch (Exception e) {
              // Optional data group; continue without it
            }
          }

          // DG7
          {
            try {
              cfis = ps.getInputStream((short) 263);
              DG7File sigReader = new DG7File(cfis);
              List<? extends ImageInfo> sigImages = sigReader.getImages();

              // DG7 is read after DG5 and writes the same portrait fields, so when both groups
              // hold an image, the DG7 one is what remains.
              if (!sigImages.isEmpty()) {
                ImageInfo sigImage = sigImages.iterator().next();
                EncodedImage encodedImage = ImageDecoder.decodeImage(PassportNFC.this, sigImage);
                Bitmap mBitmap = encodedImage.bitmap;
                passportInfo.portraitImage = mBitmap;
                passportInfo.encodedPortraitImage = encodedImage.base64;
              }

            } catch (Exception e) {
              // Optional data group; continue without it
            }
          }

          // DG11
          {
            try {
              cfis = ps.getInputStream((short) 267);
              DG11File additionalInfoReader = new DG11File(cfis);

              // The DG11 fields are copied only when the file reports a length above zero.
              if (additionalInfoReader.getLength() > 0) {
                passportInfo.custodyInformation = additionalInfoReader.getCustodyInformation();
                passportInfo.nameOfHolder = additionalInfoReader.getNameOfHolder();
                passportInfo.fullDateOfBirth = additionalInfoReader.getFullDateOfBirth();
                passportInfo.otherNames = additionalInfoReader.getOtherNames();
                passportInfo.otherValidTdNumbers = additionalInfoReader.getOtherValidTDNumbers();
                passportInfo.permanentAddress = additionalInfoReader.getPermanentAddress();
                passportInfo.personalSummary = additionalInfoReader.getPersonalSummary();
                passportInfo.placeOfBirth = additionalInfoReader.getPlaceOfBirth();
                passportInfo.profession = additionalInfoReader.getProfession();
                passportInfo.proofOfCitizenship = additionalInfoReader.getProofOfCitizenship();
                passportInfo.tag = additionalInfoReader.getTag();
                passportInfo.tagPresenceList = additionalInfoReader.getTagPresenceList();
                passportInfo.telephone = additionalInfoReader.getTelephone();
                passportInfo.title = additionalInfoReader.getTitle();
              }
            } catch (Exception e) {
              // Optional data group; continue without it
            }
          }

          // DG15
          try {
            cfis = ps.getInputStream((short) 271);
            DG15File pkReader = new DG15File(cfis);
            PublicKey pubKey = pkReader.getPublicKey();

            passportInfo.publicKey = pubKey;
          } catch (Exception e) {
            // Optional data group; continue without it
          }
        }
      } catch (Exception e) {
        // Returning the exception hands it to onPostExecute, which decides between a terminal
        // error and a retry dialog.
        return e;
      }
      return null;
    }

    @Override
    public void onPostExecute(Exception result) {
      if (null == result) {
        isPassportDetected = Boolean.TRUE;
        cancelTimer();
        updatePassportNFCInfo(passportInfo);
      } else {
        cancelTimer();
        // An AccessDeniedException from authentication ends the activity at once; any other
        // failure offers a retry dialog that cannot be dismissed by tapping outside it.
        if (result instanceof AccessDeniedException) {
          finishWithError("Fail to authenticate, please retry.");
        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(PassportNFC.this);
          builder.setTitle(getString(R.string.error_label));
          builder.setMessage(getString(R.string.message_nfc_reading_fail));
          builder.setNegativeButton(getString(R.string.retry_label), new TimerClickListenerAlt(this));
          builder.setCancelable(false);
          builder.show();
        }
      }
    }
  }

  /**
   * Runs on the UI thread from onPostExecute. It starts the processing of the read data and
   * finishes the activity later from the callback, so nothing is returned here.
   */
  public void updatePassportNFCInfo(PassportNfcInfo passportInfo) {
    // If the session reports invalid, the activity ends with the session-expired message before
    // any processing starts.
    if (!SdkUtils.currentImage.isSessionValid()) {
      finishWithError(getResources().getString(R.string.app_session_expired));
      return;
    }

    ResultCallback resultCallback = new ResultCallback() {
      @Override
      public void onSuccess(Object result) {
        // The callback result is cast to String and parsed as a JSON object. For example,
        // {"status":"ok","response_message":"success"} takes the success branch, and
        // {"status":"error","response_message":"x"} finishes with the error "x".
        JsonObject jsonResult = JsonParser.parseString((String) result).getAsJsonObject();
        String status = getJsonString(jsonResult, "status");
        String message = getJsonString(jsonResult, "response_message");

        if (status != null && status.equals("error")) {
          finishWithError(message);
        } else if (message != null && message.equals("success")) {
          String jsonString = null;
          Gson gson = new Gson();
          try {
            // Encryption is used only when the IF_ENCRYPTION extra was true and the session
            // reports its key material ready. Otherwise the plain Gson JSON of passportInfo is
            // returned.
            if (ifEncryption && EkycSession.isEncryptionReady()) {
              String encryptedResult = AesEncryptor.encryptAes(gson.toJson(passportInfo), EkycSession.encryptionKey, EkycSession.encryptionIv, EkycSession.encryptionAlgorithm, EkycSession.encryptionMode, EkycSession.encryptionPadding);
              JsonObject encryptedJson = new JsonObject();
              // In the encrypted case the caller receives only the session id and the ciphertext
              // of the full PassportNfcInfo JSON.
              encryptedJson.addProperty("sessionId", EkycSession.sessionId);
              encryptedJson.addProperty("encryptedResult", encryptedResult);
              jsonString = encryptedJson.toString();
            } else {
              jsonString = gson.toJson(passportInfo);
            }
            finishWithSuccess(jsonString);
          } catch (Exception e) {
            // A failure in Gson serialization or in encryption is turned into a generic error, and
            // no partial result is returned.
            finishWithError("Failed parsing result, please try again");
          }
        }
      }

      @Override
      public void onFailure(Exception e) {
        finishWithError(e.getMessage());
      }
    };

    String faceImageBase64 = passportInfo.encodedFaceImage;
    // Line breaks are stripped from the base64 face image before it goes to the ProcessRunnable.
    faceImageBase64 = faceImageBase64.replace("\n", "");
    Runnable processRunnable = new ProcessRunnable(this, passportInfo, faceImageBase64, resultCallback);
    // A plain Thread runs the processing, and the activity is finished only from the callback's
    // onSuccess or onFailure.
    new Thread(processRunnable).start();

  }

  /**
   * Called on every chip result and from onDestroy, so it must tolerate a timer that was never
   * started.
   */
  public void cancelTimer() {
    if (timer != null) {
      timer.cancel();
    }
  }

  /**
   * Returns null for a null object, a missing field, or a value whose getAsString throws. With
   * {"status":"error"}, the field "status" gives "error" and the field "code" gives null.
   */
  public final String getJsonString(JsonObject rootObj, String field) {
    if (rootObj == null) {
      return null;
    }
    if (!rootObj.has(field)) {
      return null;
    }
    try {
      return rootObj.get(field).getAsString();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Request code 3 ties this launch to the branch in onActivityResult that reads the MRZ values.
   */
  public final void startPassportOcr() {
    Intent intent = new Intent(this, PassportOcr.class);
    intent.putExtra("EXPORT_FACE", false);
    intent.putExtra("ID_TYPE", "passport");
    startActivityForResult(intent, 3);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results with any other request code, and code 3 results other than RESULT_OK, are ignored
    // here.
    if (requestCode == 3) {
      if (resultCode == Activity.RESULT_OK) {
        try {
          // The OCR activity's JSON comes from ResultHolder, not from the returned Intent; a
          // status of "error" ends this activity with the OCR message.
          String jsonResult = ResultHolder.getResult();
          JsonObject jsonObject = JsonParser.parseString(jsonResult).getAsJsonObject();
          String statusJsonObj = jsonObject.get("status").getAsString();
          if (statusJsonObj.equals("error")) {
            String errorCode = getJsonString(jsonObject, "code");
            String errorMessage = getJsonString(jsonObject, "message");
            finishWithError(errorMessage);
          } else {
            String passportResultJson = String.format("{\"passport\": %s}", jsonResult);
            // The nested path data.birthDate.originalString must exist. Any missing level throws,
            // and the catch below finishes with a parsing error.
            dateOfBirth = jsonObject.get("data").getAsJsonObject().get("birthDate").getAsJsonObject().get("originalString").getAsString();
            dateOfExpiry = jsonObject.get("data").getAsJsonObject().get("expiryDate").getAsJsonObject().get("originalString").getAsString();
            passportNumber = jsonObject.get("data").getAsJsonObject().get("passportNumber").getAsString();
            // The NFC instructions become visible and the countdown starts only after the three
            // access-key values are set, so a tap can now pass the check in onNewIntent.
            passportNfcLayout.setVisibility(View.VISIBLE);
            startTimer();
          }

        } catch (Exception e) {
          e.printStackTrace();
          finishWithError("Failed parsing result, please try again");
        }
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.passport_nfc_layout);
    mActivity = this;
    mContext = this;

    // Both settings come from the launching Intent, with defaults of 15 seconds and no encryption.
    timeoutPeriod = getIntent().getIntExtra("TIMEOUT_PERIOD", 15);
    ifEncryption = getIntent().getBooleanExtra("IF_ENCRYPTION", false);

    // Check for available NFC Adapter
    adapter = NfcAdapter.getDefaultAdapter(mActivity);

    // Set View
    passportNfcLayout = findViewById(R.id.passportNfcLayout);
    mView = passportNfcLayout;
    // The NFC panel stays hidden until OCR has supplied the access key.
    passportNfcLayout.setVisibility(View.GONE);

    this.videoView = findViewById(R.id.videoView);
    Uri videoUri = Uri.parse(StringHelper.newBuilder("android.resource://").append(getPackageName()).append("/").append(R.raw.passport_nfc_animation).toString());
    videoView.setVideoURI(videoUri);
    videoView.setOnCompletionListener(new VideoCompletionListener(this));

    // Create Dialog
    this.dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

    if (SdkUtils.hasPermissions(mContext, cameraPermissions)) {
      // A separate local dialog with the intro layout is shown here, and its Next button handles
      // moving on to the following step.
      Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
      dialog.setContentView(R.layout.initial_layout);

      Button btNextButton = dialog.findViewById(R.id.btNextButton);
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
          // Releasing the back key on the intro dialog cancels the whole activity. Returning false
          // still lets the dialog handle the key in its normal way.
          if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
              finishWithCancel();
            }
          }
          return false;
        }
      });
      dialog.show();

      btNextButton.setOnClickListener(new NameOrDismissClickListener(this, dialog, 1));
    } else {
      // Request code 100 must match the check in onRequestPermissionsResult.
      PermissionHelper.requestPermissions(this, cameraPermissions, 100);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.cancelTimer();
  }

  @Override
  public void onPause() {
    super.onPause();

    if (adapter != null) {
      adapter.disableForegroundDispatch(this);
    }

    videoView.pause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 100) {
      try {
        if (SdkUtils.hasPermissions(mContext, cameraPermissions)) {
          startPassportOcr();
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
  public void onResume() {
    super.onResume();
    if (adapter != null) {
      // The early return leaves dispatch off. When the user comes back from the settings screen,
      // onResume runs again and checks once more.
      if (!adapter.isEnabled()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.info_label));
        builder.setMessage(getString(R.string.message_nfc_enable_access));
        builder.setPositiveButton(getString(R.string.turn_on_label), new NfcSettingsClickListener(this));
        builder.setNegativeButton(getString(R.string.close_label), new NfcOffClickListener(this));

        builder.show();
        return;
      }

      Intent intent = new Intent(getApplicationContext(), getClass());
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

      PendingIntent pendingIntent = null;

      // FLAG_MUTABLE is needed because the system adds the tag extras to this PendingIntent when
      // it delivers a tag.
      pendingIntent = PendingIntent.getActivity(this, DEFAULT_INT, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

      // The filter passes only IsoDep tags, which matches the IsoDep check in onNewIntent.
      String[][] techList = new String[][]{new String[]{IsoDep.class.getName()}};
      adapter.enableForegroundDispatch(this, pendingIntent, null, techList);

      videoView.start();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(getString(R.string.info_label));
      builder.setMessage(getString(R.string.message_nfc_device_no_nfc));
      builder.setNegativeButton(getString(R.string.close_label), new NoNfcClickListener(this));

      builder.show();
      return;
    }
  }

  /**
   * Started from onActivityResult once OCR succeeds. It replaces the timer reference that
   * cancelTimer uses.
   */
  public void startTimer() {
    // The duration is timeoutPeriod seconds in milliseconds, so the default of 15 gives 15000 ms,
    // with ticks every second that do nothing.
    timer = new CountDownTimer(1000L * timeoutPeriod, 1000L) {

      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        // The retry dialog appears only if no chip read has succeeded by the time the countdown
        // ends.
        if (!isPassportDetected) {
          AlertDialog.Builder builder = new AlertDialog.Builder(PassportNFC.this);
          builder.setTitle(getString(R.string.error_label));
          builder.setMessage(getString(R.string.message_nfc_reading_fail));
          builder.setNegativeButton(getString(R.string.retry_label), new TimerClickListener(PassportNFC.this));
          builder.setCancelable(false);
          builder.show();
        }
      }
    }.start();
  }
}
