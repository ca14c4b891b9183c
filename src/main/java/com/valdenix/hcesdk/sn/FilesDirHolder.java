/*
 * Eager process-wide singleton holding one files directory path; filesDir stays null until
 * something sets it.
 */
package com.valdenix.hcesdk.sn;

/** Holds the app's files directory (filesDir), set by MyApplication at start; AppStorage roots there. */
public class FilesDirHolder {
    private static final FilesDirHolder INSTANCE = new FilesDirHolder();

    public String filesDir;

    public static FilesDirHolder getInstance() {
        return INSTANCE;
    }
}
