package com.valdenix.hcesdk.download;

import android.app.Activity;
import android.text.TextUtils;

import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.path.PathUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.DownloadConfig;

import java.io.File;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmDialogHelper {
    public static boolean needUpdate = true;

    public static boolean checkNeedUpdate(Activity context, String fileName) {
        String defaultChecksum = "201903111955";
        String currentChecksum = ChecksumRegistry.read(context, fileName, defaultChecksum);
        String latestChecksum = DownloadConfig.configMap.get(fileName);
        String baseDir = AppStorage.getInstance().getBaseDir();
        if (!new File(PathUtils.joinPath(baseDir, fileName)).exists()) {
            return true;
        }
        if (!MyApplication.isUseNativeZip) {
            return true;
        }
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
        if (!checkNeedUpdate(activity, downloadKey)) {
            listener.onSuccess();
            return;
        }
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
}
