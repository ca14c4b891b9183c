/*
 * Looks for signs of root access: a named file under any directory in
 * ViewLoadServiceProvider.rootPaths, or an installed package from a given list. matchesAny and
 * hasBinary only delegate to these two checks.
 */
package com.valdenix.hcesdk.rootcheck;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valdenix.hcesdk.face.ViewLoadServiceProvider;
import com.valdenix.hcesdk.logging.SdkLog;

import java.io.File;
import java.util.List;

public class RootDetector {
    public final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public boolean hasRootFile(String fileName) {
        String[] rootPaths = ViewLoadServiceProvider.rootPaths;
        boolean found = false;
        // Scanning continues after a match, so each existing path is traced; an empty path list
        // gives false.
        for (String path : rootPaths) {
            if (new File(path, fileName).exists()) {
                SdkLog.trace();
                found = true;
            }
        }
        return found;
    }

    public final boolean hasRootPackage(List<String> list) {
        boolean found = false;
        PackageManager packageManager = this.context.getPackageManager();
        for (String packageName : list) {
            try {
                // getPackageInfo throws NameNotFoundException when the package is not installed,
                // so reaching the log line means it exists. Every listed package is checked and
                // logged, and an empty list gives false.
                packageManager.getPackageInfo(packageName, 0);
                SdkLog.debug(packageName + " ROOT management app detected!");
                found = true;
            } catch (PackageManager.NameNotFoundException unused) {
                // package not installed
            }
        }
        return found;
    }

    /** Whether any of the listed root-manager packages is installed. */
    public boolean matchesAny(List<String> packageNames) {
        return hasRootPackage(packageNames);
    }

    /** Whether the binary is found in any of the root paths. */
    public boolean hasBinary(String fileName) {
        return hasRootFile(fileName);
    }
}
