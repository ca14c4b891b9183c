/*
 * Decides whether a module must be downloaded by checking for its unzipped folder and comparing
 * its recorded checksum with the latest one from the menu list.
 */
package com.valdenix.hcesdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.MenuChecksums;

import java.io.File;

import my.gov.norlenix.paybills.MyApplication;

public class DownloadChecker {
    /** Checksum assumed for a module that came with the app and was never downloaded. */
    public static final String DEFAULT_CHECKSUM = "201903111955";

    /**
     * True unless the module is unzipped locally and its recorded checksum equals the latest one
     * from the menu list.
     */
    public static boolean needsDownload(Context context, String module) {
        // A missing folder, or MyApplication.isUseNativeZip being false, forces a download without
        // reading any checksum.
        if (!new File(AppStorage.getInstance().getBaseDir(), module).exists() || !MyApplication.isUseNativeZip) {
            return true;
        }
        // DEFAULT_CHECKSUM is the fallback value when no checksum is recorded for the module.
        String local = ChecksumRegistry.read(context, module, DEFAULT_CHECKSUM);
        // A module missing from MenuChecksums makes equals return false, so it is downloaded.
        return TextUtils.isEmpty(local) || !local.equals(MenuChecksums.checksums.get(module));
    }
}
