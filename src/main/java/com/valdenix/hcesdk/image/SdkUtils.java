/*
 * Holds shared static state (a cache file, a cached bitmap, the current EkycSession and a default
 * offset) plus helpers for JSON editing, permission checks and bitmap rotation. The fields are
 * public and mutable, so any caller can replace them.
 */
package com.valdenix.hcesdk.image;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdenix.hcesdk.ekyc2.EkycSession;

import java.io.File;

public class SdkUtils {

    public static File cacheFile = null;
    public static Bitmap cachedBitmap = null;
    public static EkycSession currentImage = null;
    public static String defaultOffset = "0,0";

    public static String addJsonProperty(String json, String key, String value) {
        // The input must parse as a JSON object. The property is added or replaced, then the
        // object is re-serialized.
        JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
        jsonObject.addProperty(key, value);
        return jsonObject.toString();
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean hasAllPermissions = true;
        // Every permission is checked even after one fails. An empty array returns true.
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // 有一个权限没有授权，结果即为false
                hasAllPermissions = false;
            }
        }
        return hasAllPermissions;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input bitmap is recycled, so callers must use only the returned one.
        bitmap.recycle(); // 回收原始 Bitmap 的内存
        return rotatedBitmap;
    }
}
