/*
 * Bridges web-page requests to native image work: execute stores the request, checks media
 * permission and hands the action to myExcute, which starts camera capture, album picking, upload,
 * download or full-screen viewing. Camera and album results return through onActivityResult, which
 * either scales the image directly or routes it through the crop activity (clipPhoto, then
 * CUT_OK), then writes it with saveImage to htmlImagePath. Uploads and downloads go through
 * HttpCommon with the inner HttpEventCallBackFilePlugin, which replies to the page on the UI
 * thread and closes any loading dialog. Request state (paramObj, action, callback, output size,
 * htmlImagePath) lives in fields that each execute call overwrites, so every later step uses the
 * most recent request. isInsideDir limits which local paths may be read or written.
 */
package my.gov.cn.rrtx.plugins;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.valdenix.hcesdk.callback.PluginCallback;
import com.valdenix.hcesdk.fileio.AppStorage;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.FileUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import androidx.core.content.PermissionChecker;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.activity.ShowImageActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicPlugin extends BasePlugin {
    private static final String LOG_TAG = "PicPlugin";

    //图片名
    private static final String IMAGE_NAME = "rrtxpaytemp.png";
    private static final String DATA = "data";
    private static final String TEXT = "bmpBase64String";


    /**
     * Keys of the JSON reply sent to the page after an image is captured or picked.
     */
    private static final String CANCELLED = "cancelled";
    private static final String SRC = "src";
    private static final String FORMAT = "format";
    /**
     * Request key naming the image; it picks htmlImagePath in execute and names temp files as
     * tempKey plus ".png".
     */
    private static final String TEMP_KEY = "tempKey"; //图片id ，用来获取图片id
    /**
     * Authority passed to every FileProvider.getUriForFile call; it must match the provider the
     * app declares, or getUriForFile throws.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "my.gov.norlenix.paybills.provider";

    private static final String IMAGE_FILE_LOCATION = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/rrtxpaytemp.png";//图片路径

    //启动相机requestcode
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1;
    //选择照片requestcode
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    //裁剪完成
    private static final int CUT_OK = 3;

    /**
     * Where the crop activity writes its result; set by clipPhoto and read back when CUT_OK
     * arrives.
     */
    private Uri headImgUri;


    /**
     * Request codes handed to HttpCommon as "what"; the callback compares them to choose the reply
     * shape.
     */
    private int UPLOAD = 1;
    private int DOWN = 2;
    private int OPENIMG = 3;
    /**
     * Camera output URI; getImageFromCamera replaces it with a content URI on API 30+, and
     * onActivityResult reads whichever value was set last.
     */
    public Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);//图片路径

    /**
     * Overwritten by every execute call, so activity and permission results answer the most recent
     * request.
     */
    public PluginCallback callbackContext;//前端回调
    public String mCallBackId;//前端回调的CallBackId

    /**
     * First element of the request arguments; stays at its previous value when a call has no
     * arguments.
     */
    private JSONObject paramObj = null;


    /**
     * Kept so that a granted permission with code 2 can replay myExcute for the same action.
     */
    private String action;
    /**
     * Defaults of 600; a request with a nonzero outputX or outputY overrides them, and the
     * override stays for later requests because nothing resets it.
     */
    public int outputX = 600;//图片截取宽
    public int outputY = 600;//图片截取高

    /**
     * Empty unless the tempKey's image path lies inside its own directory; saveImage writes here
     * and the reply's src reports it.
     */
    private String htmlImagePath = "";//供h5显示的本地图片的路径
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public PicPlugin() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Runs one action. It returns false for an unknown action or a missing single-upload file,
     * true after a feedback-file error or a download, and null otherwise; execute turns null into
     * true.
     */
    @Nullable
    private Boolean myExcute(String action, String callbackID)  throws JSONException {
        // optInt gives 0 for a missing key, so 0 keeps the current size instead of setting it to
        // zero.
        if ("imgFromCamera".equals(action)) {
            if(paramObj!=null){
                this.outputX = paramObj.optInt("outputX") != 0 ? paramObj.optInt("outputX") : this.outputX;
                this.outputY = paramObj.optInt("outputY") != 0 ? paramObj.optInt("outputY") : this.outputY;
            }

            // The camera permission is checked apart from storage. A denial requests code 1, which
            // equals REQUEST_CODE_CAPTURE_CAMEIA, so a grant restarts getImageFromCamera.
            if (PermissionChecker.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                getImageFromCamera();
            } else {
                requestPermission(1, "android.permission.CAMERA");
            }
        } else if ("imgFromAlbum".equals(action)) {
            if(paramObj!=null){
                this.outputX = paramObj.optInt("outputX") != 0 ? paramObj.optInt("outputX") : this.outputX;
                this.outputY = paramObj.optInt("outputY") != 0 ? paramObj.optInt("outputY") : this.outputY;
            }
            imgFromAlbum();
        } else if ("upLoadImage".equals(action)) {
            //请求Lodding框
            LoadingDialog dialog = new LoadingDialog(activity);
            // The dialog goes to the HTTP callback, which dismisses it on success or failure.
            dialog.show();
           AppStorage pageManager = AppStorage.getInstance();
            // The test matches the JSON text, keys and values alike, so any request whose text
            // contains "content" or "pics" takes the multi-file branch.
            if(!(paramObj.toString().contains("content") || paramObj.toString().contains("pics"))){
                //意见反馈截图不能在这里上传
                String imgPath = pageManager.getTempDir() + paramObj.getString(TEMP_KEY) + ".png";
                File f = new File(imgPath);
                // isInsideDir compares canonical paths, so a tempKey such as "../x" that resolves
                // outside the temp directory is rejected together with missing files.
                if (!f.exists() || !isInsideDir(imgPath, pageManager.getTempDir())) {
                    callbackContext.success(activity.getString(R.string.upload_err), callbackID);
                    return false;
                }
                HttpEventCallBackFilePlugin callBack = new HttpEventCallBackFilePlugin(callbackContext, callbackID, activity, dialog);
                HttpCommon httpCommon = new HttpCommon(activity, callBack);
                // Shadows the field: only tempKey is sent as a parameter, while this.paramObj
                // still holds the request.
                JSONObject paramObj = new JSONObject();
                paramObj.put(TEMP_KEY, this.paramObj.getString(TEMP_KEY));
                // Endpoint is BASE_URL, a slash, then the request's own "action" value.
                httpCommon.uploadFile(UPLOAD, ApiUrls.BASE_URL + "/" +this.paramObj.optString("action"), paramObj.toString(), imgPath);
            }else {
                String[] FeedBackImg = null;
                String[] imgPathCustomerNo = null;
                // pics holds entries split by "&&&", each "name&&url?query". For example
                // "a.png&&file:/d/a.png?t=1" gives name "a.png" and path "/d/a.png". A url with no
                // "?" makes substring throw StringIndexOutOfBoundsException.
                String imgNames = this.paramObj.getString("pics");

                StringBuilder feedBackImg = new StringBuilder();
                // An empty pics string leaves both arrays null, and they go to uploadFile as null.
                if ("".equals(imgNames)) {
                    //当没有上传图片的时候是空
                } else {
                    String[] split = imgNames.split("&&&");
                    // imgPathCustomerNo aliases split, so overwriting split[i] below puts the
                    // checked local path into the array that is uploaded.
                    imgPathCustomerNo = split;
                    FeedBackImg = new String[split.length];
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split("&&");
                        if(i == 0){
                            feedBackImg.append(split1[0]);
                        }else{
                            feedBackImg.append("&&&" + split1[0]);
                        }

                        FeedBackImg[i] = split1[0];
                        String imgPath = split1[1].substring(0, split1[1].indexOf("?")).replace("file:", "");
                        File f = new File(imgPath);
                        // A picture is accepted if it lies in the temp directory or in the
                        // directory AppStorage uses for an image with that file name.
                        boolean inside = isInsideDir(imgPath, pageManager.getTempDir())
                                || isInsideDir(imgPath, imageDir(f.getName()));
                        if (!f.exists() || !inside) {
                            // i + 1 reports a 1-based position; the first failing picture stops
                            // the whole upload.
                            callbackContext.success(String.format(activity.getString(R.string.file_upload_err), i + 1), callbackID);
                            dialog.dismiss();
                            return true;
                        } else {
                            split[i] = imgPath;
                        }
                    }
                }

                HttpEventCallBackFilePlugin callBack = new HttpEventCallBackFilePlugin(callbackContext, callbackID, activity, dialog);
                HttpCommon httpCommon = new HttpCommon(activity, callBack);
                JSONObject paramObj = new JSONObject();
                //上传意见反馈以key -paramObject的形式上传
                if (this.paramObj.toString().contains("content")) {
                    paramObj.put("content", this.paramObj.getString("content"));
                    paramObj.put("customerNo", this.paramObj.getString("customerNo"));
                    paramObj.put("contactWay", this.paramObj.getString("contactWay"));
                    paramObj.put("feedBackImg", feedBackImg.toString());
                    httpCommon.uploadFile(UPLOAD, ApiUrls.BASE_URL + "/" + ApiUrls.FEEDBACK_PATH, paramObj.toString(), FeedBackImg, imgPathCustomerNo);
                } else {
                    // Any other multi-picture upload sends the whole request JSON as its
                    // parameters.
                    httpCommon.uploadFile(UPLOAD, ApiUrls.BASE_URL + this.paramObj.optString("action"), this.paramObj.toString(), FeedBackImg, imgPathCustomerNo);
                }
            }
        } else if ("downLoadImage".equals(action)) {
            // Only the presence of isBigImg counts; its value is ignored.
            if(paramObj.has("isBigImg")){
                downLoadPic("big",callbackID);
            }else{
                downLoadPic("little",callbackID);
            }
            return true;
        } else if ("openImage".equals(action)) {
            openImage(paramObj, callbackID);
        } else {
            return false;
        }
        // null tells execute the action was handled.
        return null;
    }

    //裁剪照片
    public void clipPhoto(Uri uri, int outputX, int outputY, int requestCode) {
        // Builds an intent for the system crop action with a 1:1 aspect and the requested output
        // size in pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        headImgUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/headImg.png");
        // On API 30+ the output is a content URI in the app's external cache, and every activity
        // able to handle the crop intent is granted read and write on it, since the crop app
        // writes the result there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String herf = activity.getExternalCacheDir().getAbsolutePath();
            File cachefile = new File(herf);
            File headfile = new File(cachefile, "headImg.png");
            headImgUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, headfile);
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resInfo : resInfoList) {
                String packageName = resInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, headImgUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, headImgUri);
        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("noFaceDetection", true);
        // The result returns as CUT_OK, where the image is read back from headImgUri.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the callback, parses the first argument and resolves htmlImagePath, then runs the
     * action only if the first media permission is held (READ_MEDIA_IMAGES on 33+, else
     * READ_EXTERNAL_STORAGE). Otherwise it requests code 2, and the grant replays myExcute from
     * onRequestPermissionResult; true is returned while the request is pending.
     */
    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackID) throws JSONException {
        this.callbackContext = callbackContext;
        this.mCallBackId = callbackID;
        if (args != null && args.length() > 0) {
            // A first argument that is not a JSONObject throws ClassCastException here.
            paramObj = (JSONObject) args.get(0);
            String tempKey = paramObj.optString(TEMP_KEY);
            String imagePath = AppStorage.getInstance().getImagePath(tempKey);
            // The path is kept only when it lies strictly inside the directory imageDir finds for
            // the same key; otherwise saving later fails because the path is empty.
            this.htmlImagePath = isInsideDir(imagePath, imageDir(tempKey)) ? imagePath : "";
        }
        this.action = action;
        String[] permisions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (PermissionChecker.checkSelfPermission(activity, permisions[0]) == PackageManager.PERMISSION_GRANTED) {
            Boolean result = myExcute(action, callbackID);
            if (result != null) {
                return result;
            }
        } else {
            requestPermissions(2, permisions);
        }
        return true;
    }

    /**
     * Needs mounted external storage and write access (READ_MEDIA_IMAGES on 33+). A denial
     * requests code 1, whose grant calls this method again, and unmounted storage answers the page
     * with an error string.
     */
    public void getImageFromCamera() {
        String filePath = Environment.getExternalStorageState();
        if (filePath.equals(Environment.MEDIA_MOUNTED)) {
            int currentapiVersion = Build.VERSION.SDK_INT;
            String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
            if (currentapiVersion >= 33) {
                permission = "android.permission.READ_MEDIA_IMAGES";
            }
            if (PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //判断当前系统
                if (currentapiVersion >= 30) {
                    //App 内部私有目录
                    String herf = activity.getExternalCacheDir().getAbsolutePath();
                    File cachefile = new File(herf);
                    File imgFile = new File(cachefile, IMAGE_NAME);

                    imageUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, imgFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The picture is read from imageUri when REQUEST_CODE_CAPTURE_CAMEIA returns.
                startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
            } else {
                requestPermission(REQUEST_CODE_CAPTURE_CAMEIA, permission);
            }
        } else {
            ToastUtil.show(activity, R.string.ensure_sdCard_available);
            callbackContext.success(activity.getString(R.string.get_pic_err), mCallBackId);
        }
    }

    /**
     * Opens the system picker for any image type; the chosen URI returns with
     * REQUEST_CODE_PICK_IMAGE.
     */
    public void imgFromAlbum() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            ToastUtil.show(activity, R.string.ensure_sdCard_available);
            callbackContext.success(activity.getString(R.string.get_pic_err), mCallBackId);
        }
    }


    //把选择的文件复制到App缓存目录
    public Uri copyFileToAppCacheDir(Uri selectFileUri, String fileName) {
        // Stays null when the source cannot be opened or copied, after a toast.
        Uri newFileUri = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(selectFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // Without a given name, the display name is taken from the first row of the content
            // resolver query.
            if (fileName == null) {
                Cursor localCursor = activity.getContentResolver().query(selectFileUri, null, null, null, null);
                localCursor.moveToFirst();
                fileName = localCursor.getString(localCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                //获取到文件名.png
                localCursor.close();
            }
            String herf = activity.getExternalCacheDir().getAbsolutePath();
            File cachefile = new File(herf);
            File file = new File(cachefile, fileName);
            // Copies the whole source in 1 KB chunks into the app's external cache, replacing any
            // file of the same name.
            FileInputStream fis = new FileInputStream(fileDescriptor);

            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.close();
            // Returns a content URI so the crop app can read the copy through the grants made in
            // clipPhoto.
            newFileUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        } catch (FileNotFoundException e) {
            NewToastUtils.show(activity, R.string.get_pic_err);
            e.printStackTrace();
        } catch (IOException e) {
            NewToastUtils.show(activity, R.string.create_image_file_fail);
            e.printStackTrace();
        }
        return newFileUri;
    }

    /**
     * Handles camera, album and crop results. Each is processed only when a callback exists and
     * the result is RESULT_OK; a cancelled activity sends nothing back to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA && callbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {
                //拍摄照片
                if (paramObj != null && !paramObj.optBoolean("crop")) {
                    // On API 30+ imageUri is a content URI, so the file is read through the
                    // content resolver into memory.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            InputStream inputStream = activity.getContentResolver().openInputStream(imageUri);
                            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
                            byte[] buffer = new byte[0x4000];
                            while (true) {
                                int nread = inputStream.read(buffer, 0, buffer.length);
                                if (nread == -1) {
                                    break;
                                }
                                bytestream.write(buffer, 0, nread);
                            }
                            byte[] data = bytestream.toByteArray();

                            int outputX = this.outputX;
                            int outputY = this.outputY;
                            // Two-pass decode: the first pass reads only the bounds,
                            // CommonUtils.calculateInSampleSize picks a sample size from them and
                            // the target size, and the second pass decodes the reduced bitmap.
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            options.inSampleSize = CommonUtils.calculateInSampleSize(options, outputX, outputY);
                            options.inJustDecodeBounds = false;
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                        } catch (IOException e) {
                            e.printStackTrace();
                            e.getMessage();
                            ToastUtil.show(activity, R.string.get_pic_err);
                        }
                    } else {
                        String path = imageUri.getPath();
                        int outputX = this.outputX;
                        int outputY = this.outputY;
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        options.inSampleSize = CommonUtils.calculateInSampleSize(options, outputX, outputY);
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(path, options);
                    }
                    saveImage(bitmap);
                    //封装json
                    JSONObject json = new JSONObject();
                    try {
                        // Reply shape is {"src": htmlImagePath, "cancelled": false}.
                        json.put(SRC, htmlImagePath);
                        json.put(CANCELLED, false);
                        callbackContext.success(json.toString(), mCallBackId);
                    } catch (JSONException e) {
                        ToastUtil.show(activity, R.string.get_pic_err);
                        e.printStackTrace();
                    } catch (Exception e) {
                        ToastUtil.show(activity, e.getMessage());
                        e.printStackTrace();
                    }
                }else {
                    //裁剪
                    clipPhoto(imageUri, outputX, outputY, CUT_OK);
                }
            }
        }else if (requestCode == REQUEST_CODE_PICK_IMAGE  && callbackContext != null){
            if (resultCode == Activity.RESULT_OK) {
                // Content URI of the picked image.
                Uri uri = intent.getData();

                try {
                    // A missing or false crop flag saves directly; a non-boolean "crop" makes
                    // getBoolean throw, caught at the outer catch.
                    if(paramObj != null && (!paramObj.has("crop") || !paramObj.getBoolean("crop"))){
                        JSONObject json = new JSONObject();
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                            // Keeps the aspect ratio at width outputX, for example 4000x3000 with
                            // outputX 600 gives 3000*600/4000 = 450. Multiplying first avoids
                            // losing precision to integer division.
                            int height = bitmap.getHeight() * outputX / bitmap.getWidth();

                            //按照传入的宽和原图比例压缩原图
                            outputY = height;
                            // The height is written into the outputY field, so it carries over to
                            // later requests.
                            Bitmap sclaedBitmap = Bitmap.createScaledBitmap(bitmap, outputX, outputY, true);

                            // createScaledBitmap can return the same object when the size already
                            // matches, so the source is recycled only when it is a separate
                            // bitmap.
                            if (!bitmap.equals(sclaedBitmap) && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            saveImage(sclaedBitmap);
                            //封装json
                            json.put(SRC, htmlImagePath);
                            json.put(CANCELLED, false);
                            callbackContext.success(json.toString(), mCallBackId);
                        } catch (JSONException e) {
                            NewToastUtils.show(activity, R.string.get_pic_err);
                            e.printStackTrace();
                        } catch (Exception e) {
                            NewToastUtils.show(activity, e.getMessage());
                            e.printStackTrace();
                        }

                    }else {
                        // Android 11及以上先复制到私有缓存目录再裁剪
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // The crop app may not be able to read the picker's URI, so on API 30+
                            // the image is copied into the cache first and cropped through its
                            // FileProvider URI.
                            uri = copyFileToAppCacheDir(uri, "pickedImg.png");
                        }
                        clipPhoto(uri, outputX, outputY, CUT_OK);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == CUT_OK && callbackContext != null) {
            if (resultCode == Activity.RESULT_OK) {
                //获取截图到bitmap
                JSONObject json = new JSONObject();
                try {
                    // The crop activity wrote its output to headImgUri, set in clipPhoto.
                    bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), headImgUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //关闭临时权限
                activity.revokeUriPermission(headImgUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                saveImage(bitmap);
                //封装json
                try {
                    // Only the crop reply carries ResStatus "0" besides src and cancelled.
                    json.put("ResStatus", "0");
                    json.put(SRC, htmlImagePath);
                    json.put(CANCELLED, false);
                    callbackContext.success(json.toString(), mCallBackId);
                } catch (JSONException e) {
                    NewToastUtils.show(activity, R.string.get_pic_err);
                    e.printStackTrace();
                } catch (Exception e) {
                    NewToastUtils.show(activity, e.getMessage());
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Deletes any existing file at htmlImagePath, writes the bitmap as JPEG at quality 80, then
     * asks the media scanner to index it. The bitmap is recycled, so callers must not use it
     * afterwards. An empty htmlImagePath makes the stream constructor throw, which is caught here.
     */
    public boolean saveImage(Bitmap bmp) {
        File file = null;
        OutputStream output = null;
        try {
            file = new File(htmlImagePath);
            if (file.exists()) {
                FileUtils.delete(file);
            }
            output = new FileOutputStream(htmlImagePath);
            // 通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
            output.flush();
            // Recycling after compress frees the pixel memory at once; compress has finished
            // reading it.
            bmp.recycle();
            // 发送广播，通知刷新图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return true;
    }


    /**
     * Code 1 retries the camera and returns early; code 2 replays myExcute for the saved action
     * and then also reaches the superclass. grantResults must not be empty, or indexing it throws.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {//camera
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromCamera();
            }
            return;
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                myExcute(action, mCallBackId);
            }
        }
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Inner class, so it reads the outer htmlImagePath and paramObj when the response arrives, not
     * when the request began; an execute call in between changes what it reports.
     */
    public class HttpEventCallBackFilePlugin implements HttpEventCallBack {
        private String filePath;
        public PluginCallback pcallbackContext;
        public String callBackId;
        public Activity activity;
        public LoadingDialog dialog;

        /**
         * Used by openImage; this constructor leaves dialog null.
         */
        public HttpEventCallBackFilePlugin(PluginCallback _callbackContext, String _callBackId, Activity _activity, String _filePath) {
            pcallbackContext = _callbackContext;
            callBackId = _callBackId;
            activity = _activity;
            filePath = _filePath;
        }

        public HttpEventCallBackFilePlugin(PluginCallback _callbackContext, String _callBackId, Activity _activity, LoadingDialog _dialog) {
            pcallbackContext = _callbackContext;
            callBackId = _callBackId;
            activity = _activity;
            dialog = _dialog;
        }

        @Override
        public void OnHttpReceived(int what, long curlen, long totalen) {

        }

        @Override
        public void onHttpFail(int what, HttpRetId ret, String message) {
            try {
                JSONObject jsonParam = new JSONObject();
                if(DOWN == what){
                    jsonParam.put("src", "0");
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pcallbackContext.success(jsonParam.toString(),callBackId);
                    }
                });
                if(dialog!=null){
                    dialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        //上传图片
        //下载图片成功

        @Override
        public void onHttpSuccess(int what, Object content) {
            // Chooses the reply by request code: DOWN returns the local path, OPENIMG opens the
            // viewer, and anything else passes the server content through as a string.
            try {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("ResStatus", "0");//成功
                if(DOWN == what){
                    // src is htmlImagePath, resolved from tempKey in execute, not the temp file
                    // the download wrote to.
                    jsonParam.put("src", htmlImagePath);//返回下载的路径
                    if(paramObj.has("isBigImg")){
                        // The last six digits of the current millisecond time form a cache-busting
                        // query, for example a time ending in 123456 stores htmlImagePath plus
                        // "?t=123456" under "headImg".
                        String s = "" + System.currentTimeMillis();
                        String fakeHtmlImg = s.substring(s.length() - 6);
                        String headImgPath = htmlImagePath + "?t="+fakeHtmlImg;
                        ChecksumRegistry.put(activity,"headImg",headImgPath);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pcallbackContext.success(jsonParam.toString(),callBackId);
                        }
                    });
                }else if(OPENIMG == what){
                    // After the large image has downloaded, the viewer opens with the request JSON
                    // and no transition animation.
                    Intent intent = new Intent(activity, ShowImageActivity.class);
                    if(paramObj != null){
                        intent.putExtra("imageJson", paramObj.toString());
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                    // Takes the file name from src with its query removed, so "a/b/abc.png?v=1"
                    // gives "abc.png"; the reply is AppStorage's image path for "abc" with four
                    // characters cut off.
                    String[] split = paramObj.optString("src").trim().split("\\?")[0].split("/");
                    String substring = split[split.length - 1];
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pcallbackContext.success(AppStorage.getInstance().getImagePath(substring.substring(0, substring.length() - 4)),callBackId);
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pcallbackContext.success(content.toString(),callBackId);
                        }
                    });
                }
                // Reached after every reply branch; a null dialog means none was shown for this
                // request.
                if(dialog!=null){
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Downloads the image named by tempKey into the temp directory. "big" requests the name
     * prefixed with "B", and "little" requests it unchanged.
     */
    private void downLoadPic(String taget, String callBackId) throws JSONException {
        String homeTempPath = AppStorage.getInstance().getTempDir();
        String downTempPath = homeTempPath + paramObj.getString(TEMP_KEY) + ".png";
        // The same containment rule as uploads applies; a rejected path gets the same {"src":"0"}
        // reply as an HTTP failure.
        if (!isInsideDir(downTempPath, homeTempPath)) {
            JSONObject failParam = new JSONObject();
            failParam.put("src", "0");
            callbackContext.success(failParam.toString(), callBackId);
            return;
        }
        new File(downTempPath);
        HttpEventCallBackFilePlugin callBack = new HttpEventCallBackFilePlugin(callbackContext, callBackId, activity, (LoadingDialog) null);
        HttpCommon httpCommon = new HttpCommon(activity, callBack);
        JSONObject paramObj = new JSONObject();
        if(taget.equals("big")){
            paramObj.put(TEMP_KEY, "B"+this.paramObj.getString(TEMP_KEY));
        }else if(taget.equals("little")){
            paramObj.put(TEMP_KEY, this.paramObj.getString(TEMP_KEY));
        }
        // The file is written to downTempPath; on success the callback reports htmlImagePath as
        // src.
        httpCommon.downloadFile(DOWN, ApiUrls.BASE_URL + "/" + ApiUrls.DOWNLOAD_IMAGE_PATH,
                paramObj.toString(), downTempPath);
    }

    /**
     * Directory that AppStorage assigns to an image of this name, or null when it gives no path.
     * getName drops any directories, so "../a.png" is looked up as "a.png".
     */
    private static String imageDir(String name) {
        String path = AppStorage.getInstance().getImagePath(new File(name).getName());
        return path == null ? null : new File(path).getParent();
    }

    /**
     * True only when path resolves strictly inside dir after both are made canonical, which
     * removes ".." and links. The appended separator stops "/d/tmp2/x" from matching "/d/tmp", and
     * dir itself does not count as inside. Null input or an I/O error gives false.
     */
    private static boolean isInsideDir(String path, String dir) {
        if (path == null || dir == null) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * With src, it downloads the large "B"-prefixed image into the temp directory, and the OPENIMG
     * callback opens the viewer. With imageStrBase64 alone, it opens the viewer at once. With
     * neither, the page gets no reply.
     */
    public void openImage(JSONObject paramObj, String callBackId) throws JSONException {
        if (!paramObj.isNull(SRC)) {
            String[] split = paramObj.optString(SRC).trim().split("\\?")[0].split("/");
            String substring = split[split.length - 1];

            String downTempPath = AppStorage.getInstance().getTempDir() + substring;
            HttpEventCallBackFilePlugin callBack = new HttpEventCallBackFilePlugin(callbackContext, callBackId, activity, downTempPath);
            HttpCommon httpCommon = new HttpCommon(activity, callBack);
            JSONObject jsonParam = new JSONObject();
            // The last four characters are removed as the extension, so "abc.png" requests key
            // "Babc".
            jsonParam.put(TEMP_KEY, "B"+substring.substring(0, substring.length() - 4));
            httpCommon.downloadFile(OPENIMG, ApiUrls.BASE_URL + "/" + ApiUrls.DOWNLOAD_IMAGE_PATH, jsonParam.toString(), downTempPath);
        } else if (!paramObj.isNull("imageStrBase64")) {
            Intent intent = new Intent(activity, ShowImageActivity.class);
            // Passes the stored request field to the viewer; when called from myExcute this is the
            // same object as the argument.
            if(this.paramObj != null){
                intent.putExtra("imageJson", this.paramObj.toString());                    }
            activity.startActivity(intent);
            //禁止掉ShowImageActivity页面跳转动画
            activity.overridePendingTransition(0, 0);

        }
    }

}
