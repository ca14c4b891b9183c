/*
 * Keeps one key record as a single file under filesDir/drabelio_key_meta, where the file name is
 * the key name and the file text is the hash. saveKey replaces the whole directory, and getKeyName
 * and getKeyHash read it back through loadKeyEntry, returning an empty string when nothing usable
 * is stored.
 */
package com.alipay.drabelio.file;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.utils.FileUtil;

import java.io.File;
import java.util.Map;

public class KeyMetaStore {
    public static String getKeyName(Context context) {
        KeyEntry loadKeyEntry = loadKeyEntry(context, null);
        if (loadKeyEntry == null) {
            return "";
        }
        return loadKeyEntry.name;
    }

    public static String getKeyHash(Context context, Map<String, String> map) {
        KeyEntry loadKeyEntry = loadKeyEntry(context, map);
        if (loadKeyEntry == null) {
            return "";
        }
        return loadKeyEntry.hash;
    }

    private static KeyEntry loadKeyEntry(Context context, Map<String, String> map) {
        File keyMetaFile = getKeyMetaFile(context);
        if (keyMetaFile == null) {
            return null;
        }
        String name = keyMetaFile.getName();
        String readFileText = FileUtils.readFileText(keyMetaFile.getAbsolutePath());
        // readFileText also returns null for text over 20480 bytes, so an oversized file is
        // handled like an empty one: the optional map receives an error entry and the file is
        // deleted.
        if (TextUtils.isEmpty(readFileText)) {
            if (map != null) {
                map.put("getKeyHash_error", "has the keyhash file, but the file content is empty");
            }
            FileUtils.deleteRecursively(keyMetaFile);
            return null;
        }
        return new KeyEntry(name, readFileText);
    }

    public static void saveKey(Context context, String str, String str2) {
        // Does nothing unless both name and hash are non-empty; otherwise the old directory and
        // all its files are deleted first, so at most one entry remains.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            File file = new File(context.getApplicationContext().getFilesDir(), "drabelio_key_meta");
            FileUtils.deleteRecursively(file);
            file.mkdirs();
            FileUtil.saveContent(new File(file, str), str2, false);
        }
    }

    private static final File getKeyMetaFile(Context context) {
        File file = new File(context.getApplicationContext().getFilesDir(), "drabelio_key_meta");
        if (!file.exists() || file.isFile()) {
            return null;
        }
        File[] listFiles = file.listFiles();
        if (listFiles.length > 0) {
            return listFiles[0];
        }
        return null;
    }

    public static class KeyEntry {
        public String hash;
        public String name;

        public KeyEntry(String str, String str2) {
            this.name = str;
            this.hash = str2;
        }
    }
}
