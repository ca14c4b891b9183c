/*
 * Static-only holder: the root-check lists reference RootBeer's Const arrays directly, getService
 * asks the current BioServiceManager for its ViewLoadService, and hasAnyProperty reads system
 * properties by reflection.
 */
package com.valdenix.hcesdk.face;

import android.text.TextUtils;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.scottyab.rootbeer.Const;

import java.lang.reflect.Method;

/**
 * Shared lookups: the scan UI's resource service of the current bio session, the root-check lists
 * (RootBeer's constants) and system-property checks used to recognise vendor ROMs.
 */
public final class ViewLoadServiceProvider {
    /** Packages of root managers. */
    public static final String[] PRIMARY_LIST = Const.knownRootAppsPackages;
    /** Packages of apps that need or hide root. */
    public static final String[] SECONDARY_LIST = Const.knownDangerousAppsPackages;
    /** Mount points that must not be writable. */
    public static final String[] MOUNT_PATHS = Const.pathsThatShouldNotBeWritable;
    /** Folders where an su binary is looked for. */
    public static final String[] BINARY_PATHS = Const.suPaths;
    /**
     * Same array object as BINARY_PATHS, so a change to one shows in both.
     */
    public static final String[] rootPaths = Const.suPaths;

    private ViewLoadServiceProvider() {
    }

    /** The resource service of the current bio session, or null when no session runs. */
    public static ViewLoadService getService() {
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        return manager == null ? null : manager.getBioService(ViewLoadService.class);
    }

    public static ViewLoadService get() {
        return getService();
    }

    /** True when any of the system properties is set to a non-empty value. */
    public static boolean hasAnyProperty(String... keys) {
        try {
            // SystemProperties is not part of the public SDK, so its static get(String) is looked
            // up by reflection and invoked with a null receiver.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            for (String key : keys) {
                // An unset key reads as "", so the first key holding any value returns true, e.g.
                // keys ("a", "b") with only b set.
                if (!TextUtils.isEmpty((String) get.invoke(null, key))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A reflection failure is printed and the method answers false, even if a later key
            // would have matched.
            e.printStackTrace();
        }
        return false;
    }
}
