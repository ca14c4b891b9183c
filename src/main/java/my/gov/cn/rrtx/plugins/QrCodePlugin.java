/*
 * Turns text from the web page into QR and barcode images, saves a QR image to the photo folder,
 * or opens a share sheet. execute copies the action, arguments, callback and id into fields and
 * calls excute, which dispatches on the action. Keeping the request in fields lets
 * onRequestPermissionResult rerun the same request once storage permission is granted. Image sizes
 * come from getWith and getHeigth, which scale the display size and clamp it. Images are returned
 * to the page as BitmapUtils.encode output under "rqBmp" and "barBmp".
 */
package my.gov.cn.rrtx.plugins;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;

import com.valdenix.hcesdk.format.CardNumberGrouper;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.PayCodeUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;
import com.valdenix.hcesdk.fileio.BitmapUtils;
import androidx.core.content.PermissionChecker;
import com.valdenix.hcesdk.crypto.CryptoUtils;
import com.valdenix.hcesdk.fileio.AppStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import my.gov.cn.rrtx.http.QRCodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodePlugin extends BasePlugin {

    /**
     * Clamp bounds, in pixels, for the generated image sizes.
     */
    private static final int MIN_FRAME_WIDTH = 480;
    private static final int MIN_FRAME_HEIGHT = 480;
    private static final int MAX_FRAME_WIDTH = 960;
    private static final int MAX_FRAME_HEIGHT = 720;
    private static final String TEXT = "text";
    private static final String FORMAT = "format";


    /**
     * These request fields are overwritten by every execute call, so a permission result reruns
     * the most recent request.
     */
    public String mCallBackId;

    public PluginCallback callbackContext;
    public JSONArray args;
    public String action;

    /**
     * Returns null when the content resolver cannot open the uri, and also when the stream cannot
     * be decoded.
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private boolean excute() throws JSONException {
        // The text is converted by PayCodeUtils.changepayMapString, and that converted text is
        // used for the QR image, the barcode and the grouped display text. The barcode is twice as
        // wide and 3/5 as tall as the QR image: with 900 x 720 it is 1800 x 432.
        if ("payQR".equals(action)) {
            JSONObject obj = args.getJSONObject(0);
            String coreText = obj.getString(TEXT);
            obj = new JSONObject();
            coreText = PayCodeUtils.changepayMapString(coreText);
            obj.put(TEXT, formatMa(coreText));
            obj.put("rqBmp", BitmapUtils.encode(QRCodeUtil.createImage(coreText, getWith(), getHeigth())));
            obj.put("barBmp", BitmapUtils.encode(QRCodeUtil.getBarcode(coreText, 2 * getWith(), 3 * getHeigth() / 5)));
            callbackContext.sendResult(obj.toString(), mCallBackId);
        } else if ("gathQR".equals(action)) {
            JSONObject objPram = args.getJSONObject(0);
            String coreText = objPram.getString(TEXT);
            String money = objPram.getString("money");
            String rem = objPram.getString("rem");
            JSONObject obj = new JSONObject();

            StringBuilder builderAll = new StringBuilder();
            // The payload joins fields with "&&&". For example, money "10" and rem "x" give
            // "GATH&&&10&&&x&&&" followed by the converted text.
            builderAll.append("GATH").append("&&&").append(money).append("&&&")
                    .append(rem).append("&&&");

            // 全部的二维码数据
            builderAll.append(PayCodeUtils.changepayMapString(coreText));


            // A logo is looked up as "P" plus the unconverted text plus ".png" under the storage
            // root. If no readable file exists there, a plain QR image is generated.
            Bitmap logo = BitmapFactory.decodeFile(AppStorage.getInstance().getRootPath() + "P"+coreText+".png");
            if(logo==null){
                obj.put("rqBmp", BitmapUtils.encode(QRCodeUtil.createImage(builderAll.toString(), getWith(), getHeigth())));
            }else{
                obj.put("rqBmp", BitmapUtils.encode(QRCodeUtil.createImage(builderAll.toString(), getWith(), getHeigth(),logo)));
            }
            callbackContext.sendResult(obj.toString(), mCallBackId);

        } else if ("createQR".equals(action)) {
            JSONObject obj = args.getJSONObject(0);
            String coreText = obj.getString(TEXT);
            obj = new JSONObject();
            obj.put("rqBmp", BitmapUtils.encode(QRCodeUtil.createImage(coreText, getWith(), getHeigth())));
            callbackContext.sendResult(obj.toString(), mCallBackId);
        }else if ("createQRID".equals(action)) {
            JSONObject objPram = args.getJSONObject(0);
            String coreText = objPram.getString(TEXT);
            // Splits on "&&&" and converts only the trimmed last part. For example, "A&&&B"
            // becomes "A&&&" plus the converted "B". Any count other than 2 or 3 parts replies
            // with an empty JSON object that has no "rqBmp".
            String[] strs = coreText.split("&&&");
            JSONObject obj = new JSONObject();
            if(strs.length==2){
                obj.put("rqBmp", BitmapUtils.encode(QRCodeUtil.createImage(strs[0] + "&&&" + PayCodeUtils.changepayMapString(strs[1].trim()), getWith(), getHeigth())));
            }else if(strs.length==3){
                obj.put("rqBmp", BitmapUtils.encode(QRCodeUtil.createImage(strs[0] + "&&&" + strs[1] + "&&&" + PayCodeUtils.changepayMapString(strs[2].trim()), getWith(), getHeigth())));
            }
            callbackContext.sendResult(obj.toString(), mCallBackId);
        } else if ("saveQRCode".equals(action)) {
            // Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES; earlier versions check
            // WRITE_EXTERNAL_STORAGE.
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            }
            if (PermissionChecker.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Request code 2 makes onRequestPermissionResult rerun excute once the
                    // permission is granted.
                    requestPermission(2, Manifest.permission.READ_MEDIA_IMAGES);
                } else {
                    requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                JSONObject objPram = args.getJSONObject(0);
                String coreText = objPram.getString(TEXT);
                String[] strs = coreText.split("&&&");

                JSONObject obj = new JSONObject();
                Bitmap bm = null;
                if(strs.length==2){
                    bm = QRCodeUtil.createImage(strs[0] + "&&&" + PayCodeUtils.changepayMapString(strs[1].trim()), getWith(), getHeigth());
                }else if(strs.length==3){
                    bm = QRCodeUtil.createImage(strs[0] + "&&&" + strs[1] + "&&&" + PayCodeUtils.changepayMapString(strs[2].trim()), getWith(), getHeigth());
                }
                // Uses the same splitting as createQRID. An unsupported part count leaves bm null,
                // which shows the failure toast.
                if (bm != null && saveImage(bm)) {
                    CommonUtils.showToast(activity,"QR code has been successfully stored in your phone");
                } else {
                    CommonUtils.showToast(activity,"Save Failed");
                }
            }
            // An empty reply is sent in both branches, including while a permission request is
            // still pending. A rerun after the grant sends another one.
            callbackContext.sendResult("", mCallBackId);

        } else if ("openShare".equals(action)) {
            final JSONObject obj = args.getJSONObject(0);
            // The share chooser is started on the UI thread with the "link" field, or an empty
            // string if absent. No reply is sent for this action.
            activity.runOnUiThread(() -> {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, obj.optString("link"));
                activity.startActivity(Intent.createChooser(sendIntent, "Send your payment link"));
            });

        } else {
            // Unknown actions return false, so they are reported as not handled.
            return false;
        }
        return true;
    }

    /**
     * 每四位加１空格
     */
    private String formatMa(String coreText) {
        // Appends the first sixteen characters in four-character groups, using " " as separator,
        // through CardNumberGrouper. CryptoUtils.appendTail then adds whatever follows index 16.
        StringBuilder builder = new StringBuilder();
        CardNumberGrouper.appendGroup(coreText, 0, 4, builder, " ");
        CardNumberGrouper.appendGroup(coreText, 4, 8, builder, " ");
        CardNumberGrouper.appendGroup(coreText, 8, 12, builder, " ");
        CardNumberGrouper.appendGroup(coreText, 12, 16, builder, " ");
        return CryptoUtils.appendTail(coreText, 16, builder);
    }

    private int getWith() {

        WindowManager windowManager = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point(display.getWidth(), display.getHeight());
        // Five sixths of the display width, clamped to 480..960. For example, 1080 gives 900, and
        // 540 gives 450, which is raised to 480.
        int width = (outSize.x) * 5 / 6;
        if (width < MIN_FRAME_WIDTH) {
            width = MIN_FRAME_WIDTH;
        } else if (width > MAX_FRAME_WIDTH) {
            width = MAX_FRAME_WIDTH;
        }
        return width;
    }

    private int getHeigth() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point outSize = new Point(display.getWidth(), display.getHeight());
        // Two fifths of the display height, clamped to 480..720. For example, 1280 gives 512, and
        // 2340 gives 936, which is lowered to 720.
        int height = (outSize.y) * 2 / 5;
        if (height < MIN_FRAME_HEIGHT) {
            height = MIN_FRAME_HEIGHT;
        } else if (height > MAX_FRAME_HEIGHT) {
            height = MAX_FRAME_HEIGHT;
        }
        return height;
    }

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String mCallBackId) throws JSONException {
        // The request is kept in fields so that a later permission result can replay it through
        // excute.
        this.callbackContext = callbackContext;
        this.mCallBackId = mCallBackId;
        this.args = args;
        this.action = action;
        return excute();
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        // For code 1, a grant reruns the request and a denial asks again under code 2. For code 2,
        // only a grant reruns the request, and a denial ends with no further reply. Other codes go
        // to BasePlugin.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    excute();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermission(2, Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        requestPermission(2, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    excute();
                }
                break;
            default:
                super.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90, named with the current milliseconds plus ".JPEG",
     * into DCIM, or into DCIM/Camera for one device brand. An existing file with the same name is
     * deleted first. After writing, the file is inserted into MediaStore and a media-scan
     * broadcast is sent. It returns false only when opening or writing the file throws.
     */
    public boolean saveImage(Bitmap bmp) {
        long currentTime = System.currentTimeMillis();
        String fileName = currentTime + ".JPEG";
        String path;
        if (android.os.Build.BRAND.equals("Xiaomi")) {
            path = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM +
                    "/Camera/" + fileName;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM +
                    "/" + fileName;
        }
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // 保存图片后发送广播通知更新数据库
                MediaStore.Images.Media.insertImage(activity.getContentResolver(), f.getAbsolutePath(), fileName, null);
            }
            // The scan broadcast and the true result happen even when compress returns false.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


}
