/*
 * Reports device and app details to the web layer and handles app updates. Query actions fill one
 * JSON object that is sent at the end. updateApp builds a target path in external storage from the
 * given client name and refuses paths that leave it. If the file already exists it opens the
 * installer; otherwise it downloads the file with HttpCommon and opens the installer when the
 * download succeeds.
 */
package my.gov.cn.rrtx.plugins;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import java.io.File;
import java.io.IOException;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTypePlugin extends BasePlugin {
    private Context context;

    @Override
    public boolean execute(String action, JSONArray args, PluginCallback callbackContext, String callbackId) throws JSONException {


        JSONObject object = new JSONObject();
        if ("getDeviceTag".equals(action)) {
            object.put("deviceTag", CommonUtils.getDeviceId(activity));
            object.put("registrationID", MyApplication.getInstance().getRId());
            object.toString();
        } else if (TextUtils.equals("getDeviceModel", action)) {
            // 设备型号
            object.put("deviceModel", Build.BRAND + Build.MODEL);
        } else if (TextUtils.equals("getDeviceVersion", action)) {
            // 设备版本
            object.put("deviceVersion", Build.VERSION.RELEASE + "");
        } else if ("getDeviceType".equals(action)) {
            object.put("type", "1");//1:android
        } else if ("getAPPVersion".equals(action)) {
            // Reports the integer versionCode.
            object.put("appVersion", CommonUtils.getPackageInfo2(activity).versionCode);
        } else if ("updateApp".equals(action)) {
            final String updateFile = "/";

            JSONObject appInfo = args.getJSONObject(0);
            final String url = appInfo.getString("url");
            // For example, a root of "/storage/emulated/0" and clientName "app.apk" give
            // "/storage/emulated/0/app.apk".
            final String filePath = Environment.getExternalStorageDirectory().getPath() + updateFile + appInfo.getString("clientName");
            File file = new File(filePath);
            // Canonical paths resolve "..", so a clientName of "../x.apk" lands outside the root;
            // the reply is then "{}" and nothing is downloaded.
            if (!isInsideFolder(Environment.getExternalStorageDirectory(), file)) {
                callbackContext.sendResult(object.toString(), callbackId);
                return super.execute(action, args, callbackContext, callbackId);
            }
            // From Android 7 a file:// Uri may not leave the app: the installer gets the file through the FileProvider
            final Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, "my.gov.norlenix.paybills.provider", file) : Uri.fromFile(file);
            // Any file already at the path is installed as is; this path returns without sending a
            // callback result.
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The installer needs read permission on the content Uri that FileProvider
                // produces.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                activity.startActivity(intent);
                return super.execute(action, args, callbackContext, callbackId);
            }
            HttpCommon httpCommon = new HttpCommon(activity, new HttpEventCallBack() {
                @Override
                public void onHttpSuccess(int id, Object object) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    activity.startActivity(intent);
                }

                @Override
                public void OnHttpReceived(int resId, long mReceiveByte, long mTotalByte) {

                }

                @Override
                public void onHttpFail(int id, HttpRetId retid, String failurl) {

                }


            });
            // Starts the download with id 1 and empty JSON parameters, and execute then replies
            // "{}" at once instead of waiting for the download to finish.
            httpCommon.downloadFile(1, url, new JSONObject().toString(), filePath);

        }

        callbackContext.sendResult(object.toString(), callbackId);

        return super.execute(action, args, callbackContext, callbackId);
    }

    /**
     * Appending the separator stops sibling prefixes from matching; without it, base "/sdcard"
     * would accept "/sdcard2/x". An IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
