/*
 * Decides whether a menu's configuration archive must be fetched, and if so downloads it and hands
 * the result to a DownloadListenerCallback. checkNeedUpdate forces a download when the extracted
 * folder is missing or native unzipping is off; otherwise it compares the stored checksum with the
 * latest known one. downloadConfig either reports success at once or sends the request, and
 * completion arrives later through the FlowCallback. The many one-line entry points all end up in
 * downloadConfig.
 */
package com.valdenix.hcesdk.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.MenuChecksums;

import java.io.File;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmDialogHelper {
    /**
     * Shared by all calls and written from inside the build callback. checkNeedUpdate returns
     * whatever it holds after dispatch, so if no branch runs, the value left by an earlier call
     * (initially true) is returned.
     */
    public static boolean needUpdate = true;

    public static boolean checkNeedUpdate(Activity context, String fileName) {
        // Fallback passed to ChecksumRegistry.read when nothing has been registered for this file.
        String defaultChecksum = "201903111955";
        String currentChecksum = ChecksumRegistry.read(context, fileName, defaultChecksum);
        String latestChecksum = MenuChecksums.checksums.get(fileName);
        String baseDir = AppStorage.getInstance().getBaseDir();
        // A missing extracted folder always forces a download, whatever the checksums say.
        if (!new File(baseDir, fileName).exists()) {
            return true;
        }
        // Without native unzipping the checksum comparison is skipped and every call downloads.
        if (!MyApplication.isUseNativeZip) {
            return true;
        }
        // All three build branches apply the same rule. An empty stored checksum, or one that
        // differs from MenuChecksums, means an update. For example, stored "A" and latest "A" give
        // false, while stored "A" and latest "B" give true.
        CommonUtils.dispatchBuildCallback(context, "configuration", new CommonUtils.EnvironmentCallback() {
            @Override
            public void debugCallBack() {
                needUpdate = TextUtils.isEmpty(currentChecksum) || !currentChecksum.equals(latestChecksum);
            }
            @Override
            public void releaseCallBack() {
                needUpdate = TextUtils.isEmpty(currentChecksum) || !currentChecksum.equals(latestChecksum);
            }
            @Override
            public void releaseMalaiCallBack() {
                needUpdate = TextUtils.isEmpty(currentChecksum) || !currentChecksum.equals(latestChecksum);
            }
        });
        return needUpdate;
    }

    public void downloadConfig(Activity activity, String downloadKey, FlowCallback listener) {
        String savePath = com.valdenix.hcesdk.fileio.AppStorage.getInstance().getFilePath(downloadKey);
        File saveFolder = new File(savePath);
        // When nothing is needed, the listener's onSuccess runs at once on the caller's thread,
        // not through runOnUiThread.
        if (!checkNeedUpdate(activity, downloadKey)) {
            listener.onSuccess();
            return;
        }
        // The callback unzips the saved file and records the new checksum; the listener hears from
        // it only after the HTTP result.
        HttpCommon httpCommon = new HttpCommon(activity, new DownloadListenerCallback(this, downloadKey, activity, listener));
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("menuId", downloadKey);
            paramsObj.put("isIcon", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpCommon.downloadFile(0, ApiUrls.baseUrl.concat("DownloadAction.downFile.do"), paramsObj.toString(), savePath);
    }

    // The screens call the download under these names; each one is downloadConfig.
    public void show(Context context, String downloadKey, FlowCallback listener) {
        // The context must be an Activity, or the cast throws ClassCastException before any
        // download starts.
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void start(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void prepare(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void prepareMenu(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void request(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void activate(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void checkApp(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void confirm(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void load(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void loadModule(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void open(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void loadPackage(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void loadFlow(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }

    public void checkMenu(Context context, String downloadKey, FlowCallback listener) {
        downloadConfig((Activity) context, downloadKey, listener);
    }
}
