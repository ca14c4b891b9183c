/*
 * Upload directory path built once: StringHelper.buildPath output, then the platform separator and
 * upload.
 */
package com.valdenix.hcesdk.logging;

import com.valdenix.hcesdk.util.StringHelper;

import java.io.File;

public class LogPaths {
    public final static String uploadPath = StringHelper.buildPath("zmdap").append(File.separatorChar)
            .append("upload").toString();
}
