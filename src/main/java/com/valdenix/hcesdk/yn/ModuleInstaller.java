/*
 * Checks whether a menu module needs downloading and, if so, requests it into that module's
 * AppStorage folder, reporting through a ModuleReadyCallback. When no download is needed,
 * onSuccess runs at once on the calling thread; otherwise the result arrives through the
 * FlowCallback handed to DownloadListenerCallback.
 */
package com.valdenix.hcesdk.yn;

import android.app.Activity;

import com.valdenix.hcesdk.download.DownloadChecker;
import com.valdenix.hcesdk.download.DownloadListenerCallback;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;

import org.json.JSONException;
import org.json.JSONObject;

/** Makes sure a web module (menu id) is installed and current, downloading it when needed. */
public class ModuleInstaller {

    public void ensureInstalled(Activity activity, String menuId, final ModuleReadyCallback callback) {
        if (!DownloadChecker.needsDownload(activity, menuId)) {
            callback.onSuccess();
            return;
        }
        // Forwards the download flow's outcome one-to-one onto the caller's callback.
        FlowCallback done = new FlowCallback() {
            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        };
        JSONObject body = new JSONObject();
        // If put throws, the request still goes out with whatever fields were already set.
        try {
            body.put("menuId", menuId);
            body.put("isIcon", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The download URL is the DownloadAction.downFile.do path appended to ApiUrls.BASE_URL,
        // and the body is the JSON as a string.
        new HttpCommon(activity, new DownloadListenerCallback(null, menuId, activity, done)).downloadFile(0,
                ApiUrls.BASE_URL.concat("DownloadAction.downFile.do"), body.toString(),
                AppStorage.getInstance().getMenuDir(menuId));
    }
}
