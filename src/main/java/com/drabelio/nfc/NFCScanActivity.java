/*
 * Runs one NFC read of an identity document chip and passes the parsed data on for upload.
 * onCreate turns the caller's config into bacData, rejects a bad document number or bad dates,
 * starts a one-second progress timer, applies the saved locale, and prepares foreground dispatch
 * for IsoDep, NfcA and NfcB tags. onResume and onPause turn that dispatch on and off, so a tapped
 * tag arrives through onNewIntent, which builds a BACKey and starts an NfcReadTask. uploadData
 * packs the parsed fields, the face image and an optional card image into an encoded blob for the
 * upload service, whose callback is registered in onCreate. finishWithCode sends the response
 * code, records how long the session ran and finishes the activity.
 */
package com.drabelio.nfc;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.zoloz.a.a_2;
import com.alipay.zoloz.toyger.a.a.i;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.valdenix.hcesdk.bio.BioSessionHolder;
import com.valdenix.hcesdk.bio.CryptoBlobCodec;
import com.valdenix.hcesdk.bio.UploadServiceHolder;
import com.valdenix.hcesdk.callback.NfcLogger;
import com.valdenix.hcesdk.nfcscan.NetworkCancelListener;
import com.valdenix.hcesdk.nfcscan.NetworkRetryListener;
import com.valdenix.hcesdk.nfcscan.ProgressTimerTask;
import com.valdenix.hcesdk.nfcscan.ResultRunnable;
import com.valdenix.hcesdk.nfcscan.ScanStartListener;
import com.valdenix.hcesdk.nfcscan.SystemErrorListener;
import com.valdenix.hcesdk.nfcscan.UploadCallback;
import com.valdenix.hcesdk.face.ViewLoadServiceProvider;
import com.valdenix.hcesdk.res.IdResources;
import com.valdenix.hcesdk.res.LayoutResources;
import com.valdenix.hcesdk.res.StringResources;
import com.valdenix.hcesdk.result.ScanErrorCode;
import com.valdenix.hcesdk.result.NfcScanResult;
import com.valdenix.hcesdk.rpc.RpcInfoResult;
import com.valdenix.hcesdk.nfc2.NfcReadTask;
import com.valdenix.hcesdk.nfc.NfcMetaService;
import com.valdenix.hcesdk.nfc.NfcTracker;
import com.drabelio.nfc.api.BacData;

import org.jmrtd.BACKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;

/**
 * Fields are public, and the static helpers below take the activity as an argument, so the
 * listener, timer and callback objects created with this instance work on the same shared state.
 */
public class NFCScanActivity extends BioFragmentContainer {
  private static final String TAG = "ZLZNFC";
  // nfc dispatch
  public NfcAdapter nfcAdapter;
  /**
   * pendingIntent, intentFilters and techLists are built in onCreate only when NFC is enabled;
   * onResume passes all three to enableForegroundDispatch.
   */
  public PendingIntent pendingIntent;
  public IntentFilter[] intentFilters;
  public String[][] techLists;
  /**
   * Parsed from the app description's config JSON. Its document number and dates become the
   * BACKey, and its raw, unconverted values are also sent to analytics.
   */
  public BacData bacData;

  // loading layout
  public TextView titleView;
  public TextView subtitleView;
  public View cancelView;
  public ProgressBar progressBar;
  public ImageView imageView;
  // dialogs
  public DialogHelper dialogHelper;
  /**
   * Copied from bacData when a tag is read; uploadData compares it with two fixed codes to choose
   * alias names for the person info keys.
   */
  public String docType;
  public NfcScanResult resultData;
  public NfcTracker analytics;
  /**
   * Kept so onDestroy can cancel a read that is still running.
   */
  public NfcReadTask readTask;

  // upload session holder
  public BioSessionHolder uploadManager;
  /**
   * Parsed keys left out of the person info JSON; uploadData adds FACE_IMAGE, because it uploads
   * that value as its own item.
   */
  public HashSet<String> excludedKeys = new HashSet<>();

  // timer task
  public int tickCount = 0;

  /**
   * Set in onCreate; finishWithCode and cancelScan pass the milliseconds elapsed since this moment
   * to reportEnd.
   */
  public long startTime;

  public ObjectAnimator animator;

  /**
   * Created only once and then reused; onCreate schedules it every 1000 ms.
   */
  public TimerTask timerTask;



  /**
   * Validates the caller's parameters before any UI or NFC setup. A missing config, an unparsable
   * config or invalid document fields each call finishWithCode(2001) and return.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.zn_ml_loading_layout);
    this.titleView = findViewById(IdResources.znfc_loading_title);
    this.subtitleView = findViewById(IdResources.znfc_loading_sub_title);
    this.cancelView = findViewById(IdResources.znfc_loading_cancel);
    this.progressBar = findViewById(IdResources.znfc_loading_progressBar);
    this.imageView = findViewById(IdResources.znfc_loading_imageView);

    this.dialogHelper = new DialogHelper(this);


    // Portrait is requested on every API level except API 26.
    if (Build.VERSION_CODES.O != Build.VERSION.SDK_INT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    if (getIntent() != null) {
      String appTag = getIntent().getStringExtra("com.drabelio.mobile.security.bio.action.intent.app");
      BioLog.d(TAG, "onCreate: mAppTag " + appTag);

      // A missing service manager or a missing BioAppManager ends the activity with finish()
      // alone, so no result code is sent.
      BioAppManager bioAppManager =
          BioServiceManager.getCurrentInstance() == null
              ? null
              : BioServiceManager.getCurrentInstance().getBioService(BioAppManager.class);
      if (bioAppManager == null) {
        BioLog.e(TAG, "onCreate: FAIL_MAYBE_DOUBLE_CLICK, internal error ");
        finish();
        return;
      }

      mBioAppDescription = bioAppManager.getBioAppDescription(appTag);
      if (mBioAppDescription == null || mBioAppDescription.getCfg() == null) {
        BioLog.e(TAG, "onCreate: FAIL_MAYBE_CONFIG_NULL, will not occur error ");
        finishWithCode(2001);
        return;
      }

      bacData = JSON.parseObject(mBioAppDescription.getCfg(), BacData.class);
      if (bacData == null) {
        BioLog.e(TAG, "onCreate: FAIL_PARAM, will not occur error ");
        finishWithCode(2001);
        return;
      }

      // check document param
      boolean isValid = true;
      String passportNumber = bacData.documentNumber;
      String birthDate = bacData.dateOfBirth;
      String expireDate = bacData.dateOfExpiry;
      // Cheap format checks come first: the number may hold only letters and digits, and the dates
      // only digits and slashes. For example, X1234567 with 1990/05/17 passes, while 1990-05-17
      // fails the date pattern.
      if (TextUtils.isEmpty(passportNumber)
          || TextUtils.isEmpty(birthDate)
          || TextUtils.isEmpty(expireDate)
          || !passportNumber.matches("^[a-z0-9A-Z]+$")
          || !birthDate.matches("^[/0-9]+$")
          || !expireDate.matches("^[/0-9]+$")) {
        isValid = false;
      } else {
        // Only the local copies are normalised. The bacData fields keep the caller's original
        // format; analytics later receive those raw values and the BacKey converts them again.
        birthDate = toBacDate(birthDate);
        expireDate = toBacDate(expireDate);
        // After conversion, each date must be exactly six characters and the number at most nine.
        // A date without slashes skips conversion, so 19900517 stays eight characters and is
        // rejected, while 900517 is accepted. A slashed date that fails to parse, such as "//",
        // becomes null and is rejected.
        isValid =
            birthDate != null
                && expireDate != null
                && passportNumber.length() <= 9
                && birthDate.length() == 6
                && expireDate.length() == 6;
      }
      if (!isValid) {
        BioLog.d(TAG, "onCreate: mBacData " + bacData.toString());
        finishWithCode(2001);
        return;
      }
    }

    // tickCount is reset before the fixed-rate schedule, because the first run fires at delay
    // zero.
    Timer timer = new Timer();
    tickCount = 0;
    if (timerTask == null) {
      timerTask = new ProgressTimerTask(this);
    }
    timer.scheduleAtFixedRate(timerTask, 0L, 1000L);

    // ScanStartListener receives this activity and handles clicks on the cancel view.
    this.cancelView.setOnClickListener(new ScanStartListener(this));
    this.startTime = System.currentTimeMillis();
    BioServiceManager.getCurrentInstance()
        .putBioService(NfcMetaService.class.getName(), NfcMetaService.class);
    // Session values come from the default shared preferences. When a key is unset, ekycId and
    // configPath fall back to an empty string and locale falls back to en-US.
    String ekycId = PreferenceManager.getDefaultSharedPreferences(this).getString("ekycId", "");
    this.analytics = new NfcTracker(ekycId);
    String configPath =
        PreferenceManager.getDefaultSharedPreferences(this).getString("configPath", "");
    String locale =
        PreferenceManager.getDefaultSharedPreferences(this).getString("locale", "en-US");
    if (locale != null) {
      try {
        Locale myLocale;
        Configuration config = getResources().getConfiguration();
        // Example traces: en-US splits into two parts and gives language en with country US. en-
        // splits into one part and gives language en. A three-part tag such as zh-Hans-CN keeps
        // the first locale already configured. fr has no dash and gives language fr.
        if (locale.contains("-")) {
          String[] locales = locale.split("-");
          myLocale =
              locales.length == 2
                  ? new Locale(locales[0], locales[1])
                  : locales.length == 1
                      ? new Locale(locales[0])
                      : getResources().getConfiguration().getLocales().get(0);
        } else {
          myLocale = new Locale(locale);
        }
        config.setLocale(myLocale);
        // Any failure while applying the locale is only logged, and the scan continues in the
        // existing locale.
        getBaseContext()
            .getResources()
            .updateConfiguration(config, getResources().getDisplayMetrics());
      } catch (Exception e) {
        BioLog.e(e);
      }
    }

    // report the scan start event with the scan parameters
    if (analytics.service != null) {
      // These are the caller's raw values, recorded before any date conversion.
      HashMap<String, String> params = new HashMap<>();
      params.put("dateOfBirth", bacData.dateOfBirth);
      params.put("dateOfExpirty", bacData.dateOfExpiry);
      params.put("documentNumber", bacData.documentNumber);
      params.put("ekycId", analytics.ekycId);
      params.put("configPath", configPath);
      params.put("locale", locale);
      analytics.service.writeRecord("startNFC", params);
    }

    // Each label falls back to a fixed English string when no ViewLoadService is available.
    ViewLoadService titleService = ViewLoadServiceProvider.getService();
    titleView.setText(
        titleService == null
            ? "Ready to Scan"
            : titleService.getString("znfc_start_read_title", StringResources.znfc_start_read_title));
    ViewLoadService subtitleService = ViewLoadServiceProvider.getService();
    subtitleView.setText(
        subtitleService == null
            ? "Place phone touching the chip area and keep still.."
            : subtitleService.getString(
                "znfc_start_read_sub_title", StringResources.znfc_start_read_sub_title));

    nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    nfcAdapter = NfcAdapter.getDefaultAdapter(getApplicationContext());
    // A null adapter means the device has no NFC, which gives a toast and code 2005. An adapter
    // that exists but is disabled opens the NFC settings screen and finishes with code 2004.
    if (nfcAdapter == null) {
      ViewLoadService toastService = ViewLoadServiceProvider.getService();
      Toast.makeText(
              this,
              toastService == null
                  ? "the device not support nfc."
                  : toastService.getString(
                      "znfc_device_not_support", StringResources.znfc_device_not_support),
              Toast.LENGTH_SHORT)
          .show();
      finishWithCode(2005);
    } else if (nfcAdapter.isEnabled()) {
      int flag = 0;
      // From Android 12 a PendingIntent must declare its mutability. It is made mutable here so
      // the system can add the tag extras to the intent it delivers.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        flag = PendingIntent.FLAG_MUTABLE;
      }
      // SINGLE_TOP makes the dispatched intent reach this running instance through onNewIntent
      // instead of starting a new activity.
      pendingIntent =
          PendingIntent.getActivity(
              this,
              0,
              new Intent(this, NFCScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
              flag);

      intentFilters =
          new IntentFilter[] {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),};
      // Each inner array is matched on its own, so a tag that offers any one of IsoDep, NfcA or
      // NfcB is delivered.
      techLists =
          new String[][] {
            new String[] {IsoDep.class.getName()},
            new String[] {NfcA.class.getName()},
            new String[] {NfcB.class.getName()}
          };
    } else {
      startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
      finishWithCode(2004);
    }
    // UploadCallback is registered here, after clearUp and before any read, so the result of a
    // later uploadData call can be handled for this instance.
    uploadManager = new BioSessionHolder(BioServiceManager.getCurrentInstance(), mBioAppDescription);
    BioUploadService bioUploadService =
        BioServiceManager.getCurrentInstance().getBioService(BioUploadService.class);
    bioUploadService.clearUp();
    bioUploadService.addCallBack(new UploadCallback(this));
  }

  /**
   * Receives tags from foreground dispatch. Each failed check records its reason with analytics,
   * shows a toast and returns, and the screen stays ready for another tap.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent == null || intent.getExtras() == null) {
      analytics.reportBacData(bacData, "intent is null");
      Toast.makeText(this, "intent is null.", Toast.LENGTH_SHORT).show();
      return;
    }
    if (!NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
      analytics.reportBacData(bacData, "intent.getAction error : " + intent.getAction());
      Toast.makeText(this, "intent.getAction error : " + intent.getAction(), Toast.LENGTH_SHORT)
          .show();
      return;
    }
    analytics.reportBacData(bacData, "onNewIntent");

    Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    if (tag == null) {
      Toast.makeText(this, "tag is null.", Toast.LENGTH_SHORT).show();
      analytics.reportBacData(bacData, "tag is null");
      return;
    }

    ViewLoadService titleService = ViewLoadServiceProvider.getService();
    titleView.setText(
        titleService == null
            ? "Scanning..."
            : titleService.getString("znfc_reading_title", StringResources.znfc_reading_title));
    ViewLoadService subtitleService = ViewLoadServiceProvider.getService();
    subtitleView.setText(
        subtitleService == null
            ? "Please keep still while reading..."
            : subtitleService.getString(
                "znfc_reading_sub_title", StringResources.znfc_reading_sub_title));
    // The UI switches to the reading state only after the intent is known to hold a tag.
    progressBar.setVisibility(View.VISIBLE);

    // IsoDep.get returns null when the tag does not support ISO-DEP, which the chip read requires.
    IsoDep isoDep = IsoDep.get(tag);
    if (isoDep == null) {
      analytics.reportBacData(bacData, "isoDep is null");
      Toast.makeText(this, "isoDep is null.", Toast.LENGTH_SHORT).show();
      return;
    }
    // The key is built from the unconverted bacData fields, so toBacDate runs again here; the
    // checks in onCreate already required both dates to convert to six characters.
    BACKey bacEntity =
        new BACKey(
            bacData.documentNumber,
            toBacDate(bacData.dateOfBirth),
            toBacDate(bacData.dateOfExpiry));
    BioLog.d(TAG, "mDocType: " + bacData.docType);
    docType = bacData.docType;
    readTask = new NfcReadTask(isoDep, bacEntity, this.analytics, new NfcLogger(this));
    readTask.execute();
  }

  /**
   * A slashed date (yyyy/MM/dd) in the chip's yyMMdd form, any other value as given, or null
   * when it can't be parsed.
   */
  private static String toBacDate(String date) {
    // A value without a slash passes through unchanged, so a caller may supply the date already in
    // yyMMdd form.
    if (!date.contains("/")) {
      return date;
    }
    try {
      // Example: 1990/05/17 parses and formats as 900517. Locale.US keeps the digits in ASCII
      // whatever the device locale. A parse failure returns null, which onCreate treats as invalid
      // input.
      Date parsed = new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(date);
      return new SimpleDateFormat("yyMMdd", Locale.US).format(parsed);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Records an alertAppear event with the reason shown, then opens a two-button dialog whose retry
   * and exit listeners receive the activity. The detail is appended only when the call on the
   * activity returns true; otherwise the generic message alone is shown and recorded.
   */
  public static void showNetworkError(NFCScanActivity activity, String detail) {
    String reason =
        com.alipay.zoloz.d.a.a(activity)
            ? R2.string.network_error_msg() + " " + detail
            : R2.string.network_error_msg();
    NfcTracker tracker = activity.analytics;
    HashMap<String, String> params = new HashMap<>(2);
    params.put("reason", reason);
    NfcMetaService metaService = tracker.service;
    if (metaService != null) {
      metaService.writeRecord("alertAppear", params);
    }
    activity.dialogHelper.alert(
        R2.string.network_error_title(),
        reason,
        R2.string.network_error_retry(),
        new NetworkRetryListener(activity),
        R2.string.network_error_exit(),
        new NetworkCancelListener(activity));
  }

  /**
   * Does nothing, not even the analytics record, while a dialog is already showing, so repeated
   * errors do not stack dialogs. The reason goes to analytics and to SystemErrorListener, while
   * the dialog itself shows the generic system error text.
   */
  public final void showSystemError(String reason) {
    if (dialogHelper != null && !dialogHelper.isShowing()) {
      NfcTracker tracker = this.analytics;
      HashMap<String, String> params = new HashMap<>(2);
      params.put("reason", reason);
      NfcMetaService metaService = tracker.service;
      if (metaService != null) {
        metaService.writeRecord("alertAppear", params);
      }
      dialogHelper.alert(
          R2.string.system_error_title(),
          R2.string.system_error_msg(),
          R2.string.system_error_got_it(),
          new SystemErrorListener(this, reason), null, null);
    }
  }


  /**
   * Posts ResultRunnable to the image view's message queue, so it runs on the UI thread 800 ms
   * later.
   */
  public static void finishWithCodeDelayed(final NFCScanActivity activity, final int code) {
    activity.imageView.postDelayed(new ResultRunnable(activity, code), 800L);
  }


  /**
   * getCode maps the code to a ScanErrorCode. A CANCEL mapping is answered with 202; any other
   * mapping is answered with its own code, together with its subCode and message. The response is
   * sent before finish(), and the elapsed time goes to analytics only when the tracker exists.
   */
  public final void finishWithCode(int code) {
    ScanErrorCode scanErrorCode = ScanErrorCode.getCode(code);
    int respCode = scanErrorCode == ScanErrorCode.CANCEL ? 202 : scanErrorCode.code;
    String subCode = scanErrorCode.subCode;
    String message = scanErrorCode.messaage;
    sendResponseWithSubcode(respCode, subCode, message);
    long currentTime = System.currentTimeMillis();
    // the tracker is not created yet when the parameters are rejected early in onCreate
    if (analytics != null) {
      analytics.reportEnd("CANCEL", currentTime - this.startTime);
    }
    finish();
  }

  /**
   * Builds a face image item, a person info item and, when bacData carries one, a card image item.
   * It wraps them in a request, encodes the request through CryptoBlobCodec and hands it to the
   * upload service with the app's bisToken; the outcome reaches the callback registered in
   * onCreate.
   */
  public static void uploadData(NFCScanActivity activity, NfcScanResult scanResult2) {
    activity.dialogHelper.showProgressDialog("", false, null, true);
    List<com.alipay.zoloz.toyger.a.a.b> datas = new ArrayList<>();
    final com.alipay.zoloz.toyger.a.a.b faceImage = new com.alipay.zoloz.toyger.a.a.b();
    faceImage.a = "znfc";
    // FACE_IMAGE holds Base64 text without line wrapping; it is decoded to raw bytes for its own
    // item.
    faceImage.e = Base64.decode(scanResult2.parsingResult.get("FACE_IMAGE"), Base64.NO_WRAP);
    faceImage.b = "faceImage";
    datas.add(faceImage);
    com.alipay.zoloz.toyger.a.a.b dgData = new com.alipay.zoloz.toyger.a.a.b();
    dgData.a = "znfc";
    Map<String, String> parsingResult = scanResult2.parsingResult;
    // the face image is uploaded on its own, keep it out of the person info json
    activity.excludedKeys.add("FACE_IMAGE");
    HashMap<String, Object> resultmap = new HashMap<>();
    Set<Map.Entry<String, String>> entrySet = parsingResult.entrySet();
    RpcInfoResult result;
    // Key choice for each entry: an excluded key is skipped. A key known to RpcInfoResult takes
    // the passport alias under one docType, takes the other alias under the second docType, and
    // stays as it is under any other docType. An unknown key is always kept as it is.
    for (java.util.Map.Entry<String, String> item : entrySet) {
      final String authTag = item.getKey();
      String value = item.getValue();
      if (activity.excludedKeys.contains(authTag)) {
        continue;
      }
      result = RpcInfoResult.getResult(authTag);
      if (result != null) {
        if ("00000001003".equals(activity.docType)) {
          resultmap.put(result.passportAliasName, value);
        } else if ("00860000011".equals(activity.docType)) {
          resultmap.put(result.eepAliasName, value);
        } else {
          resultmap.put(authTag, value);
        }
      } else {
        resultmap.put(authTag, value);
      }
    }
    // The map becomes a single JSON object, stored as the bytes that getBytes() produces in the
    // platform default charset.
    String json = JSON.toJSONString(resultmap);
    dgData.e = json.getBytes();
    dgData.b = "personInfo";
    datas.add(dgData);

    // The card image is optional and comes from the caller's config, not from the chip.
    if (!TextUtils.isEmpty(activity.bacData.cardImage)) {
      // add card image
      com.alipay.zoloz.toyger.a.a.b cardImage = new com.alipay.zoloz.toyger.a.a.b();
      cardImage.a = "znfc";
      cardImage.e = Base64.decode(activity.bacData.cardImage, Base64.NO_WRAP);
      cardImage.b = "cardImage";
      datas.add(cardImage);
    } else {
      BioLog.d(TAG, "cardImage is empty.");
    }

    com.alipay.zoloz.toyger.a.a.b[] arrdata =
        datas.toArray(new com.alipay.zoloz.toyger.a.a.b[datas.size()]);

    com.alipay.zoloz.toyger.a.c cryptoBlobCodec =
        new CryptoBlobCodec(a_2.a().d());
    i head = new i();
    head.a = "znfc";
    head.g = new HashMap<>();
    List<com.alipay.zoloz.toyger.a.a.b> dataslist = new ArrayList<>();

    // Null entries are dropped while the items are copied into the request list.
    if (arrdata != null) {
      com.alipay.zoloz.toyger.a.a.b[] arrayOfData = arrdata;
      int carrdata = arrayOfData.length;
      for (int i = 0; i < carrdata; i++) {
        com.alipay.zoloz.toyger.a.a.b data = arrdata[i];
        if (data != null) {
          dataslist.add(data);
        }
      }
    }

    com.alipay.zoloz.toyger.a.a.a call = new com.alipay.zoloz.toyger.a.a.a();
    call.b = dataslist;
    call.a = "2.0";
    com.alipay.zoloz.toyger.a.a.c c = new com.alipay.zoloz.toyger.a.a.c();
    c.b = call;
    c.a = head;

    // The encoded bytes and the codec's key bytes are combined into one object, whose two parts
    // fill the upload item's content and contentSig.
    byte[] encodeBlob = cryptoBlobCodec.mConvertManager.a(c);
    // upload blob
    BioSessionHolder sessionHolder = activity.uploadManager;
    byte[] keyBytes = cryptoBlobCodec.crypto.a();
    UploadServiceHolder serviceHolder = sessionHolder.uploadHolder;
    com.alipay.zoloz.toyger.e.a blob = new com.alipay.zoloz.toyger.e.a(encodeBlob, keyBytes, true);
    BioUploadItem uploadItem = new BioUploadItem();
    uploadItem.content = blob.a;
    uploadItem.bisToken = activity.mBioAppDescription.getBistoken();
    uploadItem.contentSig = blob.b;
    uploadItem.isNeedSendResponse = true;
    ((BioUploadService) serviceHolder.target).upload(uploadItem);

    // The tracker's startTime is reset to mark when the upload began. The payload size is recorded
    // in KiB: for example, 51200 bytes becomes "50.0".
    NfcTracker tracker = activity.analytics;
    long payloadSize = encodeBlob.length;
    tracker.startTime = System.currentTimeMillis();
    HashMap<String, String> params = new HashMap<>();
    params.put("payload", String.valueOf(payloadSize / 1024.0F));
    NfcMetaService metaService = tracker.service;
    if (metaService != null) {
      metaService.writeRecord("uploadStart", params);
    }
  }

  /**
   * Reports an upload failure to the caller as a local broadcast. The response carries result 500,
   * the upload's subCode and subMsg, a result message equal to that subMsg, and the app tag, and
   * travels as JSON under the rev extra.
   */
  public static void sendUploadFailure(final NFCScanActivity mNFCScanActivity, BioUploadResult uploadResult) {
    BioResponse bioResponse = new BioResponse();
    bioResponse.subCode = uploadResult.subCode;
    bioResponse.setResultMessage(bioResponse.subMsg = uploadResult.subMsg);
    bioResponse.setResult(500);
    bioResponse.setTag(mNFCScanActivity.mBioAppDescription.getTag());
    bioResponse.setTag(mNFCScanActivity.mBioAppDescription.getTag());
    Intent intent = new Intent("com.drabelio.mobile.security.bio.action.callback");
    Bundle bundle = new Bundle();
    bundle.putString("com.drabelio.mobile.security.bio.action.intent.rev",
      JSON.toJSONString(bioResponse));
    intent.putExtras(bundle);
    mNFCScanActivity.mLocalBroadcastManager.sendBroadcast(intent);
  }

  /**
   * These static helpers take the activity explicitly; each setter returns the value it stores.
   */
  public static ObjectAnimator setAnimator(NFCScanActivity activity, ObjectAnimator animator) {
    activity.animator = animator;
    return animator;
  }

  public static NfcScanResult setResultData(NFCScanActivity activity, NfcScanResult resultData) {
    activity.resultData = resultData;
    return resultData;
  }

  public static void requestCancel(NFCScanActivity activity) {
    activity.cancelScan();
  }

  public static TimerTask getTimerTask(NFCScanActivity activity) {
    return activity.timerTask;
  }

  public static void deliverResult(NFCScanActivity activity, int code) {
    activity.finishWithCode(code);
  }

  public static TextView getTitleView(NFCScanActivity activity) {
    return activity.titleView;
  }

  public static TextView getSubtitleView(NFCScanActivity activity) {
    return activity.subtitleView;
  }

  public static ProgressBar getProgressBar(NFCScanActivity activity) {
    return activity.progressBar;
  }

  public static ImageView getImageView(NFCScanActivity activity) {
    return activity.imageView;
  }

  public static NfcTracker getAnalytics(NFCScanActivity activity) {
    return activity.analytics;
  }

  public static View getCancelView(NFCScanActivity activity) {
    return activity.cancelView;
  }

  public static NfcScanResult getResultData(NFCScanActivity activity) {
    return activity.resultData;
  }

  public static ObjectAnimator getAnimator(NFCScanActivity activity) {
    return activity.animator;
  }

  /**
   * Post-increment: returns the count as it was before the increase, so the first call returns 0
   * and leaves tickCount at 1.
   */
  public static int incrementTickCount(NFCScanActivity activity) {
    return activity.tickCount++;
  }

  public static int getTickCount(NFCScanActivity activity) {
    return activity.tickCount;
  }

  /**
   * Reports the elapsed time, triggers the tracker's upload, then finishes with code 3000.
   */
  public final void cancelScan() {
    this.analytics.reportEnd("CANCEL", System.currentTimeMillis() - startTime);
    NfcTracker.triggerUpload(this);
    finishWithCode(3000);
  }

  /**
   * The default back handling runs first, then the scan is cancelled so that a result code is
   * still sent.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    cancelScan();
  }


  /**
   * Cancels any read that is still running and any animation, so neither keeps going after the
   * activity is destroyed.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (readTask != null)
      readTask.cancel(true);
    if (this.animator != null)
      this.animator.cancel();
  }

  /**
   * Foreground dispatch must be disabled before the activity leaves the foreground. The adapter is
   * null on devices without NFC.
   */
  @Override
  public void onPause() {
    super.onPause();
    BioLog.i(TAG, "onPause");
    if (nfcAdapter != null) {
      nfcAdapter.disableForegroundDispatch(this);
    }
  }

  /**
   * Paired with onPause: a tapped tag reaches onNewIntent only while dispatch is enabled, instead
   * of going to other apps.
   */
  @Override
  public void onResume() {
    super.onResume();
    BioLog.d(TAG, "onResume: ");
    if (nfcAdapter != null) {
      nfcAdapter.enableForegroundDispatch(
          this, pendingIntent, intentFilters, techLists);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }


}
