package com.valdenix.hcesdk.logging;

/** The image loader's log switch; ImageLoaderConfig turns it off. */
public class LogUtils {
    public static boolean enabled = true;
}
