/*
 * Runs a camera QR scanner screen, or decodes a QR image picked from the gallery, and routes the
 * decoded text by its content. Both sources end in onScanQRCodeSuccess: gallery images go through
 * DecodeImageTask, which reads the activity's mSelectPicPath and isCut fields off the UI thread
 * and hands its result back through handleQrCode. Coupon codes open marketing screens,
 * payment-style codes go to the presenter's check, and any other text is returned to the caller as
 * the "result" extra. Presenter callbacks (unionPaySuccess, unionPayFail, noHasCarInfo,
 * walletIdSuccess, walletIdFail) then pick the next screen or broadcast and close this activity.
 */
package my.gov.norlenix.paybills.pay.qrpaymen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.lorvatia.xmarketing.ShowMarketingManager;
import com.valdenix.hcesdk.util.ApiUrls;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.valdenix.hcesdk.listeners4.GiftCreateClickListener;
import com.valdenix.hcesdk.util.ScanFeedback;
import com.valdenix.hcesdk.qrpay.UnionPayQrPresenter;
import com.valdenix.hcesdk.qrpay.QrPaymentView;
import com.valdenix.hcesdk.qrpay.WalletIdCallback;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.unionay.UnionConfirmActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import my.gov.norlenix.paybills.unionay.UnionPayWebViewActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Initial activity for QR code scanning.
 * Identify QR code type and direct to the proper module.
 * */
public class MipcaActivityCapture extends BaseSuperActivity<QrPaymentView, UnionPayQrPresenter>
        implements QRCodeView.Delegate, QrPaymentView {
    /**
     * Camera preview and recognizer; started in onStart, stopped in onStop and released in
     * onDestroy, with this activity as its delegate.
     */
    public ZBarView scanView;
    public ImageView backButton;
    /**
     * Request code checked in onRequestPermissionsResult; when granted, the gallery is opened
     * rather than the camera.
     */
    public int cameraPermissionRequestCode = 1;
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    public int albumRequestCode = 2;
    /**
     * File path of the picked image, written on the UI thread before DecodeImageTask starts and
     * read by it in the background.
     */
    public String mSelectPicPath;

    public final static int RESULT_NONE = 0;
    /**
     * Holds the QR URL from a whitelisted result until walletIdSuccess opens the web view with it,
     * so it must be set before the wallet-id request is sent.
     */
    public String unionPayUrl;

    @Override
    public int createContentView() {
        return R.layout.activity_capture;
    }

    @Override
    public UnionPayQrPresenter createPresenter() {
        return new UnionPayQrPresenter(this.mContext);
    }

    @Override
    public void initView() {
        // Fullscreen flags plus the status bar helper let the preview fill the screen behind the
        // title bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setStatusBar(mContext);

        backButton = findViewById(R.id.iv_back);
        backButton.setImageResource(R.drawable.ic_line_action_arrow_left);

        TextView title = findViewById(R.id.tv_title);
        title.setTextColor(Color.WHITE);

        scanView = this.findViewById(R.id.zbarview);

        LinearLayout layout = this.findViewById(R.id.ll_open_gallery);
        layout.setOnClickListener(new GiftCreateClickListener(this, 4));
    }

    @Override
    public void initListener() {
        super.initListener();

        // Registers this activity for scan results and camera errors; it must run after initView
        // has looked up scanView.
        scanView.setDelegate(this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starts the preview first, then continuous recognition with the scan frame drawn.
        scanView.startCamera();
        scanView.startSpotAndShowRect();
        CrashlyticsUtils.log("[Scan & Pay] MipcaActivityCapture: QR code scanner started");
    }

    @Override
    public void onStop() {
        // Camera is stopped before the superclass stop so the device is released while the
        // activity is hidden.
        scanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    /**
     * Routes decoded text by checking, in order: the coupon download marker, payment-style
     * prefixes, a redemption pair, then everything else. Because the marker check comes first, a
     * URL that contains it is handled as a coupon even though it starts with "http". Each branch
     * reads the customer record from the session as JSON.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        ScanFeedback scanFeedback = ScanFeedback.getInstance()
                .setSoundRes(R.raw.mop_scan_success)
                .setDuration(200);
        // Halts recognition so the same code does not fire again while this result is being
        // routed.
        scanView.stopSpot();

        // Empty text counts as a failed scan: a toast is shown, the failure is logged, and the
        // screen closes.
        if (TextUtils.isEmpty(result)) {
            NewToastUtils.show(this,"Scan failed!");
            CrashlyticsUtils.log("[Scan & Pay] Scan failed, QR code empty result");
            CrashlyticsUtils.recordException("Scan failed, QR code empty result");
            finish();
        } else {
            CrashlyticsUtils.log("[Scan & Pay] QR code scan result = " + result);
            if (result.contains("ViewAction.downloadView.do")) {
                CrashlyticsUtils.log("[Scan & Pay] Coupon QR code");
                // The session customer record supplies the identity passed to the marketing
                // manager; if it is not valid JSON, the exception is recorded and the screen stays
                // open.
                String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                try {
                    JSONObject customerInfoJson = new JSONObject(customerInfo);
                    String mobileNo = customerInfoJson.optString("mobileNo");
                    String userId = customerInfoJson.optString("userId");
                    String cstName = customerInfoJson.optString("cstName");
                    String fapSessionId = customerInfoJson.optString("FAPSessionId");

                    // The manager is initialised on every scan, with a fixed language and
                    // currency, before any of its screens are opened.
                    ShowMarketingManager.getInstance().init(
                            this.mContext,
                            "en",
                            userId,
                            cstName,
                            mobileNo,
                            ApiUrls.serverUrl,
                            fapSessionId,
                            "RM");
                    // The coupon group is read from the URL query parameter "couponGroupNo"; if
                    // that parameter is missing, null is passed on.
                    String couponGroupNo = Uri.parse(result).getQueryParameter("couponGroupNo");
                    CrashlyticsUtils.log("[Scan & Pay] Coupon group no = " + couponGroupNo);
                    ShowMarketingManager.getInstance().jumpReceiveCouponActivity(
                            SessionDataPlugin.getCustomerNo(),
                            couponGroupNo,
                            "1",
                            "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            } else if (result.startsWith("0002010102")
                    || result.startsWith("https://qr.95516.com/")
                    || result.startsWith("http")||result.startsWith("https")) {
                // Payment-style codes are checked by the presenter. Users whose acclevel is "0"
                // are refused first with an "Invalid QR Code" toast.
                CrashlyticsUtils.log("[Scan & Pay] Union Pay QR code");
                try {
                    // Unlike the coupon branches, an empty customer record is tested before
                    // parsing; in that case the event is only logged and nothing else happens.
                    String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                    if (!TextUtils.isEmpty(customerInfo)) {
                        JSONObject customerInfoJson = new JSONObject(customerInfo);
                        String accLevel = customerInfoJson.optString("acclevel");
                        if (TextUtils.equals("0", accLevel)) {
                            CrashlyticsUtils.log("[Scan & Pay] Current user is basic account user, acclevel=" + accLevel);
                            CrashlyticsUtils.recordException("Current user is basic account user");
                            NewToastUtils.show(mContext, "Invalid QR Code");
                            finish();
                        } else {
                            // The loading indicator stays up until one of the presenter callbacks
                            // below dismisses it.
                            this.showLoading();
                            this.mPresenter.checkUnionPayQr(result);
                        }
                    } else {
                        CrashlyticsUtils.log("[Scan & Pay] Empty customer info");
                        CrashlyticsUtils.recordException("Empty customer info");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }  else if (result.startsWith("redemptionCode") && result.contains("couponGroupNo")) { //Coupon Redemption
                // Expects text shaped like "redemptionCode=ABC&couponGroupNo=G1", with the code
                // first and the group second.
                CrashlyticsUtils.log("[Scan & Pay] Redemption QR code");
                String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                try {
                    JSONObject customerInfoJson = new JSONObject(customerInfo);
                    String mobileNo = customerInfoJson.optString("mobileNo");
                    String userId = customerInfoJson.optString("userId");
                    String cstName = customerInfoJson.optString("cstName");
                    String fapSessionId = customerInfoJson.optString("FAPSessionId");

                    ShowMarketingManager.getInstance().init(
                            this.mContext,
                            "en",
                            userId,
                            cstName,
                            mobileNo,
                            ApiUrls.serverUrl,
                            fapSessionId,
                            "RM");
                    // Splitting that example on "&" and then "=" gives redemptionCode "ABC" and
                    // couponGroupNo "G1". The order of the two pairs matters because they are read
                    // by index, not by name.
                    String[] params = result.split("&");
                    String redemptionCode = params[0].split("=")[1];
                    String couponGroupNo = params[1].split("=")[1];
                    CrashlyticsUtils.log("[Scan & Pay] Coupon group no = " + couponGroupNo);
                    CrashlyticsUtils.log("[Scan & Pay] redemption code = " + redemptionCode);

                    ShowMarketingManager.getInstance().jumpCouponDetailActivity(SessionDataPlugin.getCustomerNo(), couponGroupNo,redemptionCode);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            } else {
                // Unrecognised text goes back to the calling activity unchanged, as the "result"
                // extra with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        CrashlyticsUtils.log("[Scan & Pay] Open camera failed");
        CrashlyticsUtils.recordException("Open camera failed");
    }

    /**
     * 打开相册
     */
    public final void openAlbum() {
        CrashlyticsUtils.log("[Scan & Pay] Opening album");
        Intent intent = new Intent();
        // ACTION_PICK on the external image collection returns a content Uri, which
        // onActivityResult turns into a file path.
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, albumRequestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful pick under albumRequestCode is handled; other results go straight to
        // the superclass.
        if(resultCode == RESULT_OK && requestCode == albumRequestCode){
            CrashlyticsUtils.log("[Scan & Pay] Image selected from album");
            Uri selectImageUri = data.getData();
            selectImageUri.toString();
            String pathResult = null;
            String[] proj = {MediaStore.Images.Media.DATA};
            // Initialize cursor object for querying media files
            Cursor cursor = getContentResolver().query(selectImageUri, proj, null, null, null);
            // If cursor is not null
            if(cursor!=null){
                // Reads the DATA column of the first row to get the image's file path; if the
                // query returns no cursor, the path stays null.
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                pathResult = cursor.getString(column_index);

                cursor.close();
            }
            // The path is stored on the activity because DecodeImageTask reads it from there, not
            // from a parameter.
            mSelectPicPath = pathResult;
            if (mSelectPicPath != null) {
                new DecodeImageTask(this).execute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made with cameraPermissionRequestCode is handled here; a grant opens
        // the gallery picker and a denial shows a centred toast.
        if(requestCode == cameraPermissionRequestCode){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                ToastUtil.showCenter30(this, "Permission denied!");
            }
        }
    }

    /**
     * Decodes mSelectPicPath off the UI thread. The result comes back through onPostExecute, which
     * holds the activity only through a weak reference and does nothing if that reference is
     * empty.
     */
    public class DecodeImageTask extends AsyncTask<Void, Void, String> {

        public WeakReference<Activity> activityRef;

        public DecodeImageTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public String doInBackground(Void... params) {

            // syncDecodeQRCode reads isCut at the moment it runs, so the crop mode is whatever
            // handleQrCode set before calling execute.
            String result = syncDecodeQRCode(mSelectPicPath);
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Null means the activity has been collected since the task started, so the result is
            // dropped.
            MipcaActivityCapture activity = (MipcaActivityCapture) activityRef.get();
            if (activity == null) {
                return;
            }
            activity.handleQrCode(result);
        }
    }

    /**
     * Marks the second, cropped decode attempt; handleQrCode sets and clears it around the retry.
     */
    public boolean isCut = false;
    /**
     * A null result triggers one retry with isCut set, which crops and enlarges part of the image.
     * A second null clears the flag and shows "Invalid QR code". Any non-null text is routed the
     * same way as a camera scan.
     */
    public void handleQrCode(String result){
        if (result == null) {
            if(isCut){
                isCut = false;
                ToastUtil.showCenter30(this,"Invalid QR code");
            }else{
                // Retry once on a cropped, enlarged part of the image
                isCut = true;
                new DecodeImageTask(this).execute();
            }
        }else{
            onScanQRCodeSuccess(result);
        }
    }

    /**
     * Returns the downsampling factor as the smaller of the two rounded ratios, or 1 when the
     * image already fits. Example: a 1200x1600 image against 480x800 gives width ratio
     * round(2.5)=3 and height ratio 2, so the factor is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap getSmallBitmap(String filePath) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode with inJustDecodeBounds fills in only outWidth and outHeight, so no
        // pixels are loaded while the factor is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second decode loads pixels downsampled by that factor; it may return null if the
        // file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns the decoded text, or null if no attempt succeeds. Any failure while loading or
     * scaling leaves bitmap null; the next step then throws and is caught, and because source is
     * still null the fallback is skipped.
     */
    public String syncDecodeQRCode(String picturePath) {
        String rqResult = null;
        Hashtable<DecodeHintType, String> hints = new Hashtable<>();
        // Decode hints ask the reader to interpret the payload as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
        Bitmap bitmap;
        try {
            bitmap = getSmallBitmap(picturePath);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix m = new Matrix();
            float sx = 0;
            // Normal pass: the whole bitmap scaled by 1.5, so 480x800 becomes 720x1200. Retry
            // pass: scaled by 2.0.
            if(isCut){
                sx = (float) 2.0;
            }else{
                sx = (float) 1.5;
            }
            m.setScale(sx,sx);
            if(isCut) {
                // The retry keeps only the lower-left quarter (x 0 to width/2, y height/2 to
                // height) and doubles it; a 480x800 bitmap gives a 240x400 region that grows back
                // to 480x800.
                bitmap = Bitmap.createBitmap(bitmap, 0, height/2, width/2, height/2, m, true);
            }else{
                bitmap = Bitmap.createBitmap(bitmap,0,0,width,height,m,true);

            }
            int scaledWidth = bitmap.getWidth();
            int scaledHeight = bitmap.getHeight();
        } catch (Exception e) {
            bitmap = null;
        }

        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Copies every ARGB pixel row by row, with a stride equal to the width, into the
            // buffer RGBLuminanceSource expects.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            // HybridBinarizer is tried first; if it throws, the same luminance source is decoded
            // again with GlobalHistogramBinarizer.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            rqResult = reader.decode(binaryBitmap).getText();
        } catch (Exception e) {
            e.printStackTrace();

            // Fall back to the global histogram binarizer
            if (source != null) {
                try {
                    MultiFormatReader reader = new MultiFormatReader();
                    reader.setHints(hints);
                    BinaryBitmap binaryBitmap1 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    rqResult = reader.decode(binaryBitmap1).getText();
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        }
        return rqResult;
    }

    /**
     * Runs on the UI thread because it changes views and starts screens. A responseCode of "2"
     * broadcasts "openVisaDialog". Card statuses "1", "3" and "6" continue to whitelist and amount
     * checks. Every other status broadcasts "mainDialog". The screen closes at the end in all
     * cases.
     */
    @Override
    public void unionPaySuccess(String data, String cardStatus, String responseCode){
        CrashlyticsUtils.log("[Scan & Pay] cardStatus = " + cardStatus);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                // Both broadcasts carry the card status and ResData.openCardFee; if data does not
                // parse, the fee is sent as an empty string.
                if(!TextUtils.isEmpty(responseCode) && "2".equals(responseCode)){
                    Intent wheel = new Intent("my.gov.norlenix.paybills.location");
                    wheel.putExtra("action", "openVisaDialog");
                    wheel.putExtra("cardType", cardStatus);
                    String openCardFee = "";
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        openCardFee = jsonObject.optJSONObject("ResData").optString("openCardFee");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    wheel.putExtra("openCardFee",openCardFee);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(wheel);
                }else{
                    if(TextUtils.equals("1", cardStatus)
                            || TextUtils.equals("3", cardStatus) || TextUtils.equals("6",cardStatus)){
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The whitelist flag, QR URL and amounts are read from
                            // ResData.dataMap.
                            JSONObject dataMap = jsonObject.optJSONObject("ResData").optJSONObject("dataMap");

                            String flagStr = dataMap.optString("isWhiteList");

                            // Whitelisted codes first request a wallet id with an empty parameter
                            // map; WalletIdCallback is built with the presenter, and
                            // walletIdSuccess or walletIdFail continue the flow.
                            if(TextUtils.equals(flagStr, "1")){
                                CrashlyticsUtils.log("[Scan & Pay] UnionPay isWhiteList = 1");
                               unionPayUrl = dataMap.optString("qrCode");
                                HashMap<String, Object> params = new HashMap<>();
                                new HttpCommon(mPresenter.model.context, new WalletIdCallback(mPresenter))
                                        .post(params, ApiUrls.WALLET_ID_URL, 7);
                            }else{
                                String originalAmount = dataMap.optString("originalAmount");
                                // Only the exact strings "0" and "0.00" count as a zero amount.
                                // They produce a toast naming originalCurrency; any other amount
                                // opens the confirm screen with the full response and the
                                // "MainSweep" tag.
                                if(TextUtils.equals("0", originalAmount) || TextUtils.equals("0.00", originalAmount)){
                                    String originalCurrency = dataMap.optString("originalCurrency");
                                    NewToastUtils.show(mContext,String.format(getResources().getString(R.string.txt_union_pay_amount_not_invalid),originalCurrency));
                                    finish();
                                }else{
                                    UnionConfirmActivity.jumpUnionConfirmActivity(mContext, data, "MainSweep");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Intent wheel = new Intent("my.gov.norlenix.paybills.location");
                        wheel.putExtra("action", "mainDialog");
                        wheel.putExtra("cardType", cardStatus);
                        String openCardFee = "";
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            openCardFee = jsonObject.optJSONObject("ResData").optString("openCardFee");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        wheel.putExtra("openCardFee",openCardFee);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(wheel);
                    }
                }
                finish();
            }
        });
    }

    /**
     * Dismisses the loading indicator, shows the presenter's message, and closes the scanner on
     * the UI thread.
     */
    @Override
    public void unionPayFail(String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext,message);
                finish();
            }
        });
    }

    /**
     * Formats the amount in data with BigDecimalUtils, wraps it as openCardFee in a JSON object,
     * and opens the card state screen with a null first argument.
     */
    @Override
    public void noHasCarInfo(String data){
        CrashlyticsUtils.log("[Scan & Pay] No union pay card");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    JSONObject json = new JSONObject();
                    json.put("openCardFee", BigDecimalUtils.getStandardAmount(data,2,4));

                    UnionPayCarStateActivity.jumpUnionPayCarStateActivity(mContext, null,json.toString());
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }



    /**
     * Opens the web view with the URL kept in unionPayUrl and the returned wallet data.
     */
    @Override
    public void walletIdSuccess(final String data) {
        UnionPayWebViewActivity.jumpUnionPayWebViewActivity(mContext,unionPayUrl, data);
    }

    /**
     * Records the message as an exception, shows it, and closes the scanner.
     */
    @Override
    public void walletIdFail(String message) {
        CrashlyticsUtils.recordException(new Exception(message));
        NewToastUtils.show(mContext, message);
        finish();
    }
}
