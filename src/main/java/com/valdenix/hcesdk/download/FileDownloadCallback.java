/*
 * Handles a file download for callers that use an HttpEventCallBackUpFile4MainInit and an optional
 * ProgressDialog. On success it unzips the file into the base directory and registers its checksum
 * from MenuChecksums, then forwards the outcome to the wrapped callback. Every path dismisses the
 * dialog. Unlike DownloadListenerCallback, it calls back on whatever thread the HTTP layer uses.
 */
package com.valdenix.hcesdk.download;

import android.app.Activity;
import android.app.ProgressDialog;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.MenuChecksums;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.fileio.ZipExtractor;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.http.HttpEventCallBackUpFile4MainInit;
import my.gov.norlenix.paybills.R;

public class FileDownloadCallback implements HttpEventCallBack {
    /**
     * May be null; each forward checks it first.
     */
    public HttpEventCallBackUpFile4MainInit callback = null;
    public Activity activity;
    public ProgressDialog progressDialog;
    public String fileName;

    public FileDownloadCallback(HttpEventCallBackUpFile4MainInit callback, Activity activity, ProgressDialog progressDialog,String fileName) {
        this.callback = callback;
        this.activity=activity;
        this.progressDialog = progressDialog;
        this.fileName=fileName;
    }

    @Override
    public void OnHttpReceived(int httpsocketId, long httpRecived, long httpTotal) {
        // The dialog closes on the first progress report, not when the download ends.
        if (this.progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onHttpFail(int httpsocketId, HttpRetId httpRetId, String httpConnectStatus) {
        if (this.progressDialog != null)
            progressDialog.dismiss();
        if (callback != null) {
            // HTTP failures pass through unchanged, with the original id, result code and status
            // text.
            callback.onHttpFail(httpsocketId, httpRetId, httpConnectStatus);
        }
    }

    @Override
    public void onHttpSuccess(int httpsocketId, Object object) {
        AppStorage appStorage=AppStorage.getInstance();
        try {
            // Extracts into baseDir/fileName and records the checksum, so a later checkNeedUpdate
            // sees the file as current.
            ZipExtractor.unzipFile(appStorage.getFilePath(fileName), appStorage.getBaseDir()+"/"+fileName);
            ChecksumRegistry.register(activity,fileName,MenuChecksums.checksums.get(fileName));
        } catch (Exception e1) {
            if (this.progressDialog != null)
                progressDialog.dismiss();
            // Extraction errors reach the callback as the localized download_failed string with a
            // null HttpRetId; the exception text is not passed on.
            String msg = activity.getString(R.string.download_failed);
            if (callback != null) {
                callback.onHttpFail(httpsocketId, null, msg);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        if (callback != null) {
            // The callback receives the literal "ok" rather than the HTTP response object.
            callback.onHttpSuccess(httpsocketId, "ok");
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
