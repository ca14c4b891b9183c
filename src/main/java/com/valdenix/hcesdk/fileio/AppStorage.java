/*
 * Builds every path by string concatenation from one rootPath captured on the first getInstance;
 * no method touches the disk, and several methods are aliases that return the same string.
 */
package com.valdenix.hcesdk.fileio;

import java.io.File;

/**
 * Where the web modules and app files live, under the app's files directory (sn.FilesDirHolder, set by
 * MyApplication): rootPath/www/&lt;module&gt;/ holds each unzipped module, rootPath/www/webZips/ the
 * downloaded module files, rootPath/www/temp/ images.
 */
public class AppStorage {
    private static AppStorage instance;

    public String rootPath;

    private AppStorage(String rootPath) {
        this.rootPath = rootPath;
    }

    public static synchronized AppStorage getInstance() {
        if (instance == null) {
            // FilesDirHolder must hold the files directory before this first call; later changes
            // there are never seen.
            instance = new AppStorage(com.valdenix.hcesdk.sn.FilesDirHolder.getInstance().filesDir);
        }
        return instance;
    }

    public String getRootPath() {
        // Both getRootPath and getFilesPath return rootPath with a trailing slash.
        return rootPath + "/";
    }

    public String getFilesPath() {
        return rootPath + "/";
    }

    /** Folder holding the unzipped modules. */
    public String getBaseDir() {
        return rootPath + "/www";
    }

    /** Where a module's downloaded file is saved before it is unzipped. */
    public String getFilePath(String module) {
        // Example: with rootPath "/f", getFilePath("000000001") gives
        // "/f/www/webZips/000000001.zip".
        return getBaseDir() + "/webZips/" + module + ".zip";
    }

    public String getMenuDir(String module) {
        // Returns the module's zip path, identical to getFilePath.
        return getFilePath(module);
    }

    public String getDownloadDir() {
        return getBaseDir() + "/download/";
    }

    public String getUnzipDir() {
        return getBaseDir() + "/unzip/";
    }

    public String getTempDir() {
        // Ends with a slash so names append directly: getImagePath("logo") gives
        // "/f/www/temp/logo.png".
        return getBaseDir() + "/temp/";
    }

    public String getCacheDirPath() {
        return getTempDir();
    }

    public String getImageDir() {
        return getTempDir();
    }

    public String getImagePath(String name) {
        return getImageDir() + name + ".png";
    }

    /** A page of a module ("000000001/000000001.html") as a file URL; other URLs are kept. */
    public String resolveUrl(String url) {
        if (url == null || url.contains("://") || url.startsWith("javascript:")) {
            return url;
        }
        return "file://" + new File(getBaseDir(), url).getPath();
    }

    public String getLocalUrl(String url) {
        return resolveUrl(url);
    }
}
