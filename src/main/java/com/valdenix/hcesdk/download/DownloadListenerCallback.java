/*
 * Finishes a configuration download started by ConfirmDialogHelper. When the HTTP layer reports
 * success, it unzips the saved archive into the base directory and registers the latest checksum.
 * It then reports success or failure to the FlowCallback on the activity's UI thread. Progress
 * events are ignored.
 */
package com.valdenix.hcesdk.download;

import android.app.Activity;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.MenuChecksums;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.fileio.ZipExtractor;

import my.gov.cn.rrtx.http.HttpEventCallBack;

public class DownloadListenerCallback implements HttpEventCallBack {
    public final String fileName;
    public final Activity activity;
    public final FlowCallback listener;
    /**
     * Constructs the callback listener.
     *
     * @param fileName File to be extracted.
     * @param activity Current Activity context.
     * @param listener Interface to notify success or failure.
     */
    public DownloadListenerCallback(ConfirmDialogHelper confirmDialogHelper, String fileName, Activity activity, FlowCallback listener) {
        this.fileName = fileName;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void OnHttpReceived(int httpsocketId, long httpRecived, long httpTotal) {
    }

    @Override
    public void onHttpFail(int httpsocketId, HttpRetId httpRetId, String httpConnectStatus) {
        // With a null listener, failures are dropped silently.
        if (listener != null) {
            // Posting through runOnUiThread keeps the listener on the activity's UI thread,
            // whatever thread delivered the HTTP event.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(httpConnectStatus);
                }
            });
        }
    }

    @Override
    public void onHttpSuccess(final int requestCode, final Object response) {
        AppStorage appStorage = AppStorage.getInstance();
        try {
            // Reads the archive at the file's storage path and writes its contents to
            // baseDir/fileName, the same folder checkNeedUpdate tests for existence.
            ZipExtractor.unzipFile(appStorage.getFilePath(fileName), appStorage.getBaseDir() + "/" + fileName);
            // Registering only after a clean unzip means a failed extraction leaves the old
            // checksum in place, so the next check downloads again.
            ChecksumRegistry.register(activity, fileName, MenuChecksums.checksums.get(fileName));
        } catch (Exception e) {
            if (listener != null) {
                // The text is captured in a final local because the Runnable needs it.
                final String message = e.toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFail(message);
                    }
                });
            }
            // Returning here keeps onSuccess from also firing after a failure.
            return;
        }
        if (listener != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess();
                }
            });
        }
    }
}
