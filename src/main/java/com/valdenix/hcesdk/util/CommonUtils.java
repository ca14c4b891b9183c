/*
 * Static helpers for a payments app: number and amount parsing and formatting, date reformatting,
 * image loading, device ids, manifest meta-data, contact lookup and package info. loadImage names
 * a cache file after encodeKey's output, shows that file through ImageLoaderHelper if it exists,
 * and otherwise downloads it through HttpCommon. After a successful download,
 * ImageDownloadCallback posts a ShowImageTask to the UI thread. dispatchBuildCallback turns
 * getMetaDataValue's result into one EnvironmentCallback call. subtractAmounts relies on
 * toBigDecimal's fallback to zero, and getTag and getDeviceTag both return getDeviceId's composite
 * id.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.imageloader.ImageLoader;
import com.valdenix.hcesdk.imageloader.ImageLoaderConfig;
import my.gov.norlenix.paybills.R;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.imageaware.ImageViewAware;
import com.valdenix.hcesdk.crypto.CryptoUtils;
import com.valdenix.hcesdk.naming.HashCodeFileNameGenerator;
import com.valdenix.hcesdk.imagehelper.ImageLoaderHelper;
import com.valdenix.hcesdk.memorycache.LruMemoryCache;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {


    /**
     * True only when a dot exists and at least two characters follow the first dot: "1.25" gives
     * 4-1-1=2 and is true, "1.5" is false. The characters are not checked for digits, so "a.bc" is
     * also true.
     */
    public static boolean isDecimal(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        boolean isIt = false;
        if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 1) {
            isIt = true;
        }
        return isIt;
    }


    /**
     * JSONException can only come from building the request body. No separator is added between
     * getCacheDirPath() and the encoded key.
     */
    public static void loadImage(String key, Activity activity, ImageView imageView) throws JSONException {

        AppStorage appStorage = AppStorage.getInstance();
        String tempKey = encodeKey(key);
        String filePath = appStorage.getCacheDirPath() + tempKey + ".png";

        File file = new File(filePath);
        long lastModifyTime = file.lastModified();
        long time = System.currentTimeMillis();

        long days = (time - lastModifyTime) / 1000 / 1000 / 60 / 24;

        // Whether the file exists is the only test for using the cached copy.
        if (file.exists()){
            ImageLoaderHelper.getInstance(activity).displayImage(filePath, imageView);
        } else {
            HttpCommon httpCommon = new HttpCommon(activity, new ImageDownloadCallback(activity, filePath, imageView));

            JSONObject jsonObject = new JSONObject();
            // The same encoded key names the local file and is sent as the request body
            // {"tempKey": ...}, so both sides use the encoded value.
            jsonObject.put("tempKey", tempKey);

            String url = ApiUrls.BASE_URL + "/" + ApiUrls.IMAGE_DOWNLOAD_PATH;
            httpCommon.downloadFile(1, url, jsonObject.toString(), filePath);
        }
    }

    /**
     * Only success triggers a display. OnHttpReceived and onHttpFail do nothing, so a failed
     * download leaves the view as it was.
     */
    public static class ImageDownloadCallback implements HttpEventCallBack {

        public final Activity activity;
        public final String filePath;
        public final ImageView imageView;

        public ImageDownloadCallback(Activity activity, String filePath, ImageView imageView) {
            this.activity = activity;
            this.filePath = filePath;
            this.imageView = imageView;
        }

        @Override
        public void OnHttpReceived(int i, long l, long l1) {

        }

        @Override
        public void onHttpSuccess(int i, Object o) {
            // 針對圖片的展示需要在UI主執行緒進行
            activity.runOnUiThread(new ShowImageTask(this));
        }

        @Override
        public void onHttpFail(int i, HttpRetId httpRetId, String s) {

        }

        /**
         * Rechecks the file on disk instead of trusting the success signal. If the download left
         * no file, the image_load_failed mipmap is shown.
         */
        public static class ShowImageTask implements Runnable {

            public final ImageDownloadCallback callback;

            public ShowImageTask(ImageDownloadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                if(new File(callback.filePath).exists()){
                    ImageLoaderHelper.getInstance(callback.activity).displayImage(callback.filePath, callback.imageView);
                } else {
                    callback.imageView.setImageDrawable(callback.activity.getResources().getDrawable(R.mipmap.image_load_failed));
                }
            }

        }
    }

    public static void prepareFile(String key){
        AppStorage appStorage = AppStorage.getInstance();
        String filePath = appStorage.getFilePath(key);
        File file = new File(filePath);
    }


    /**
     * runOnUiThread runs the toast at once when called on the UI thread and queues it otherwise,
     * so this works from any thread.
     */
    public static void showToast(final Activity owner, final String message) {
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(owner, message);
            }
        });
    }

    /**
     * Posts exactly as showToast does, so it also runs inline when already on the UI thread.
     */
    public static void showToastAsync(final Activity owner, final String message) {
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(owner, message);
            }
        });
    }

    /**
     * A short message to the user, shown as a toast on the UI thread.
     */
    public static void showMessage(final Activity owner, final String message) {
        showToast(owner, message);
    }

    /**
     * Null or empty input returns "" without calling CryptoUtils. Any other value is encrypted
     * with mode 1 and the key from StringHelper.getKey("P").
     */
    public static String encodeKey(String value) {
        String encryptedValue = "";

        if (value != null && value.length() >= 1) {
            encryptedValue = CryptoUtils.encrypt(value, 1, StringHelper.getKey("P"));
        }

        return encryptedValue;
    }

    public static void initImageLoader(Context context) {
        // The loader's copy has a plain builder: three threads (the config gives them priority
        // 3), a 2 MB memory cache and LIFO (2) task order; Glide does the caching.
        ImageLoaderConfig.LoaderConfigBuilder builder = new ImageLoaderConfig.LoaderConfigBuilder(context);
        builder.threadPoolSize = 3;
        builder.memoryCacheSize = 2 * 1024 * 1024;
        builder.tasksProcessingType = 2;
        ImageLoaderConfig config = new ImageLoaderConfig(builder);
        // displayImage below uses this same ImageLoader singleton, so it picks up this config once
        // init has run.
        ImageLoader.getInstance().init(config);
    }

    public static void displayImage(ImageView imageView, String url, DisplayOptions options) {
        // The view is wrapped in ImageViewAware, and the two trailing arguments are passed as
        // null.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), options, null, null);
    }

    /**
     * Reads the entry as an int and returns it as text, so a value of 2 gives "2". Bundle.getInt
     * returns 0 for a missing or non-int key, which gives "0". Null is returned only when the
     * package lookup fails.
     */
    public static String getMetaDataValue(Context context, String name) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return String.valueOf(applicationInfo.metaData.getInt(name));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Picks the Widevine id first unless the platform probe succeeds; on that platform the
     * Wiseplay id is used, then the JPush UDID. Without a Widevine id, the Wiseplay id comes
     * first, then the JPush UDID.
     */
    public static String getDeviceId(Context context){
        String id = "";
        if (!DeviceIds.getWidevineId().equals("")){
            boolean isHarmonyOs;
            try {
                // The probe only succeeds where this system class can be loaded; any exception
                // counts as absent.
                Class.forName("ohos.utils.system.SystemCapability");
                isHarmonyOs = true;
            } catch (Exception e) {
                isHarmonyOs = false;
            }
            if (!isHarmonyOs){
                id = DeviceIds.getWidevineId();
                CrashlyticsUtils.log("Widevine ID = "+id);
            } else if (!DeviceIds.getWiseplayId().equals("")){
                id = DeviceIds.getWiseplayId();
                CrashlyticsUtils.log("Wiseplay ID = "+id);
            } else {
                id = JPushInterface.getUdid(context);
            }
        } else if (!DeviceIds.getWiseplayId().equals("")){
            id = DeviceIds.getWiseplayId();
            CrashlyticsUtils.log("Wiseplay ID = "+id);
        } else {
            id = JPushInterface.getUdid(context);
        }
        // The JPush UDID is appended after "|" whenever it is present. When the base id was itself
        // the UDID, the UDID therefore appears on both sides.
        if (!isEmptyOrNull(JPushInterface.getUdid(context))) id = StringUtils.newBuilder(id, "|").append(JPushInterface.getUdid(context)).toString();
        CrashlyticsUtils.log("[mediaDRM|Jpush] = "+id);
        return id;
    }

    /**
     * The literal text "null" counts as empty, which covers values stringified from null. Nothing
     * is trimmed, so " " is not empty.
     */
    public static boolean isEmptyOrNull(String value) {
        return value == null || "".equals(value) || "null".equals(value);
    }

    /**
     * Only the exact string "0" selects the first constant; null and every other value select the
     * second.
     */
    public static String getVersion(String version){
        if (TextUtils.equals(version, "0")){
            return "2.3.6";
        }else{
            return "1.3.5.240102094458";
        }
    }

    /**
     * Expects {"ResData": {field: ...}}. Malformed JSON, a missing ResData object or a missing
     * field all end in the catch and return "".
     */
    public static String getResDataField(String response, String field) {
        String keys = "";
        try {
            keys = new JSONObject(response).getJSONObject("ResData").getString(field);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keys;
    }

    /**
     * A null or empty stage calls debugCallBack. Because getMetaDataValue turns a missing key into
     * "0", a missing entry also ends in debugCallBack. Stage "1" calls releaseMalaiCallBack, "2"
     * calls releaseCallBack, and any other value calls nothing.
     */
    public static void dispatchBuildCallback(Context context, String key, EnvironmentCallback callback) {
        String stage = getMetaDataValue(context, key);
        if (TextUtils.isEmpty(stage)) {
            callback.debugCallBack();
            return;
        }
        if (TextUtils.equals(stage, "0")) {
            callback.debugCallBack();
        } else if (TextUtils.equals(stage, "1")) {
            callback.releaseMalaiCallBack();
        } else if (TextUtils.equals(stage, "2")) {
            callback.releaseCallBack();
        }
    }

    /**
     * The match is exact and case-sensitive: "mykad" or null returns "".
     */
    public static String getDocumentTypeCode(String docType) {
        if (TextUtils.equals(docType, "MyKad")) {
            return "1";
        } else if (TextUtils.equals(docType, "Passport")) {
            return "2";
        } else if (TextUtils.equals(docType, "MyPR")) {
            return "3";
        } else if (TextUtils.equals(docType, "MyTentera")) {
            return "4";
        }
        return "";
    }


    /**
     * dispatchBuildCallback calls at most one of these methods per dispatch.
     */
    public interface EnvironmentCallback {
        void debugCallBack();

        void releaseCallBack();

        void releaseMalaiCallBack();

    }

    /**
     * Unparsable or empty inputs count as zero. For example, ("10.50", "abc") gives "10.50" and
     * ("5", "7.25") gives "-2.25". The scale of the result follows the inputs, so "10.50" minus
     * "0.5" gives "10.00".
     */
    public static String subtractAmounts(String amount, String deduction) {
        BigDecimal bigDecimal1 = toBigDecimal(amount);
        BigDecimal bigDecimal2 = toBigDecimal(deduction);
        BigDecimal substract = bigDecimal1.subtract(bigDecimal2);
        String result = "";
        try {
            result = substract.toString();
        } catch (Exception e) {

        }
        if ("null".equals(result)) {
            result = "";
        }
        return result;
    }



    /**
     * Uses toString(), so any object is accepted. Null and "" give 0. Whitespace is not trimmed,
     * so " 5" fails to parse and also returns ZERO.
     */
    public static BigDecimal toBigDecimal(Object obj) {
        String strVal = "";
        if (obj == null) {
            strVal = "";
        } else {
            strVal = obj.toString();
        }

        try {
            if ("".equals(strVal)) {
                return new BigDecimal(0);
            }

            return new BigDecimal(strVal);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Trims, then cuts at the first dot with no rounding: "12.9" gives 12 and "-3.7" gives -3.
     * Inputs such as ".5", "1e3" or values beyond the int range throw and leave 0.
     */
    public static int toInt(Object obj) {
        int val = 0;

        try {
            if (obj != null && !"".equals(obj.toString().trim())) {
                String strVal = obj.toString().trim();
                int index = strVal.indexOf(".");
                if (index == -1) {
                    val = (new Integer(strVal)).intValue();
                } else {
                    val = (new Integer(strVal.substring(0, index))).intValue();
                }
            }
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * The pattern keeps exactly two decimals and at least one integer digit, with no grouping:
     * "1234.5" gives "1234.50". DecimalFormat rounds half-even, so "0.125" gives "0.12", and the
     * decimal separator follows the default locale. Non-numeric input is returned unchanged.
     */
    public static String formatAmount(String stringAmount) {

        double amount;
        String format = "##0.00";
        DecimalFormat decimalFormat = new DecimalFormat(format);
        String convAmount;
        try {
            amount = Double.parseDouble(stringAmount);
            convAmount = decimalFormat.format(amount);
        } catch (Exception e) {
            convAmount = stringAmount;
        }
        return convAmount;
    }

    /**
     * Needs outWidth and outHeight already filled in, as a bounds-only decode does. For a
     * 4000x3000 source and a 1000x1000 request, the ratios are 4 and 3; the loop reaches 4, which
     * exceeds 3, so the result is 2. An exact power of two such as 4 is kept as is.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            int ratio = Math.round((float) width / reqWidth);
            // 取宽高比率中较小的值，再向下取为2的幂
            if (heightRatio < ratio) {
                ratio = heightRatio;
            }
            while (inSampleSize < ratio) {
                inSampleSize *= 2;
            }
            if (inSampleSize > ratio) {
                inSampleSize /= 2;
            } else {
                inSampleSize = ratio;
            }
        }
        return inSampleSize;
    }

    /**
     * Both patterns use the default locale, and SimpleDateFormat is lenient, so out-of-range
     * fields roll over instead of failing. Any parse error returns "".
     */
    public static String reformatDate(String value, String oldFormat, String newFormat) {
        String convDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
            Date d = sdf.parse(value);
            SimpleDateFormat sdf2 = new SimpleDateFormat(newFormat); // 修改格式
            convDate = sdf2.format(d);
        } catch (Exception e) {

        }
        return convDate;
    }

    /**
     * Scans every phone row and compares numbers as exact strings with no normalisation. The last
     * matching row wins, and "" is returned when nothing matches or the cursor is null. The query
     * needs contacts read permission.
     */
    public static String findContactName(Context context, String phNo) {
        String contactName = "";
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number.equals(phNo)) {
                    contactName = cursor.getString(0);
                }
            }
            cursor.close();
        }
        return contactName;
    }

    /**
     * The device tag sent with a login: the same id as getDeviceId.
     */
    public static String getTag(Context context) {
        return getDeviceId(context);
    }

    /**
     * The device tag sent with a registration: the same id as getDeviceId.
     */
    public static String getDeviceTag(Context context) {
        return getDeviceId(context);
    }

    /** Version of each eKYC engine, sent as ekycSDKVersion: "0" the ekyc110 engine, "1" the Zoloz engine. */
    public static String ekycSdkVersionEngine0 = "1.1.0";
    public static String ekycSdkVersionEngine1 = "1.0.0";

    /**
     * Only "1" selects engine1; null or any other value selects engine0. The fields are public and
     * non-final, so any reassignment is seen here.
     */
    public static String getEkycSdkVersion(String engine) {
        return "1".equals(engine) ? ekycSdkVersionEngine1 : ekycSdkVersionEngine0;
    }

    /**
     * Passes no extra flags. A failed lookup is logged and returns null, so callers must check for
     * null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * Does the same lookup as getPackageInfo but passes the flag value 0x4000, and also returns
     * null on failure.
     */
    public static PackageInfo getPackageInfo2(Context context){
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0x4000);
        }catch (Exception e){
            e.printStackTrace();
        }
        return packageInfo;
    }
}
