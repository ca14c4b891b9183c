/*
 * Computes once, when the class first loads, a directory path ending in a separator and the full
 * path of the native library inside that directory.
 */
package com.valdenix.hcesdk.nativelib;

import com.valdenix.hcesdk.app.AppContextProvider;
import com.valdenix.hcesdk.util2.FileUtils;

import java.io.File;

public class LibraryPaths {

  public static final String libDirPath;

  public static final String sdmLibPath;

  public static final String sdmLibName = "libSdm.so";

  static {
    libDirPath = FileUtils.getDirectoryPath(AppContextProvider.getContext()) + File.separator;
    sdmLibPath = FileUtils.getDirectoryPath(AppContextProvider.getContext()) + File.separator + sdmLibName;
  }
}
