/*
 * Static helpers for paths on the local file system: existence checks, directory and file
 * creation, recursive deletion, canonical and parent path lookup, a size-bounded text read, and
 * the zvideos cache location. Most methods that take a string treat a null or empty path as absent
 * and return false, null or an empty string instead of throwing. createFile, ensureDir and
 * isChildOf build on pathExists, getCanonicalPath and deleteRecursively.
 */
package com.alipay.drabelio.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.valdenix.hcesdk.text.StringHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class FileUtils {
    /**
     * When the path is an existing regular file, overwrite decides the outcome: false returns
     * false at once, and true deletes it before mkdirs. The mkdirs result is ignored, and success
     * is judged only by whether the path exists afterwards.
     */
    public static boolean ensureDir(String path, boolean overwrite) {
        File file = new File(path);
        if (pathExists(path) && !isDirectoryPath(path)) {
            if (!overwrite) {
                return false;
            }
            deleteRecursively(file);
        }
        try {
            file.mkdirs();
        } catch (Exception e) {
            BioLog.e(e);
        }
        return fileExists(file);
    }

    public static boolean pathExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return fileExists(new File(path));
    }

    public static boolean deleteRecursively(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * An existing path of any kind counts as success. Otherwise the parent directory is made
     * first, with create passed as ensureDir's overwrite flag, so a regular file sitting at the
     * parent path is replaced only when create is true; createNewFile then decides the result.
     */
    public static boolean createFile(String path, boolean create) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else if (pathExists(path)) {
            return true;
        } else {
            ensureDir(getParentPath(path), create);
            try {
                return new File(path).createNewFile();
            } catch (Exception e) {
                BioLog.e(e);
                return false;
            }
        }
    }

    public static String getParentDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        getCanonicalPath(path);
        File file = new File(path);
        return file.getParent() == null ? "" : file.getParent();
    }

    /**
     * Any exception from canonicalisation, such as an IOException, returns the input unchanged, so
     * callers still get a usable string.
     */
    public static String getCanonicalPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        try {
            return new File(path).getCanonicalPath();
        } catch (Exception unused) {
            return path;
        }
    }

    public static boolean fileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    /**
     * Canonicalises before taking the parent, so "/a/b/../c" yields "/a" rather than "/a/b/..".
     */
    public static final String getParentPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getParent(new File(getCanonicalPath(path)));
    }

    public static final boolean isDirectoryPath(String path) {
        if (!pathExists(path)) {
            return false;
        }
        return new File(path).isDirectory();
    }

    public static boolean isChildOf(String path, String parentPath) {
        // The separator appended to the canonical parent means "/data/app2/x" is not treated as
        // inside "/data/app", and a path equal to parentPath returns false.
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(parentPath) && getCanonicalPath(path).startsWith(StringHelper.newBuilder(getCanonicalPath(parentPath)).append(File.separator).toString());
    }

    public static boolean createDirs(String path) {
        return ensureDir(path, false);
    }

    public static String readFileText(String path) {
        if (!pathExists(path)) {
            return null;
        }
        File file = new File(path);
        // Files over 20480 bytes return null without being read; the bytes are decoded with the
        // platform default charset by ByteArrayOutputStream.toString.
        int length = (int) file.length();
        if (length > 20480) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(length);
        try {
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer, 0, 1024);
                if (-1 == read) {
                    bufferedInputStream.close();
                    byteArrayOutputStream.close();
                    return byteArrayOutputStream.toString();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            BioLog.e(e);
            return null;
        }
    }

    public static final String getParent(File file) {
        if (file == null) {
            return null;
        }
        return file.getParent();
    }

    public static Uri getZvideosUri(Context context) {
        return Uri.withAppendedPath(Uri.fromFile(context.getCacheDir()), "zvideos");
    }

    /**
     * Only builds the File for cacheDir/zvideos; the directory is not created here.
     */
    public static File getZvideosDir(Context context) {
        if (context == null) {
            return null;
        }
        Uri zvideosUri = getZvideosUri(context);
        return zvideosUri != null ? new File(zvideosUri.getPath()) : null;
    }

    public static boolean deleteRecursively(File file) {
        boolean result = true;
        // A missing file or directory counts as already deleted.
        if (!fileExists(file)) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        File[] listFiles = file.listFiles();
        // A directory that cannot be listed returns false and is left in place.
        if (listFiles == null) {
            return false;
        }
        for (File child : listFiles) {
            // result starts true and is OR-ed, so the children's results never change the outcome.
            result |= deleteRecursively(child);
        }
        // Non-short-circuit OR keeps the delete call; because result is always true here, this path
        // always reports true.
        return file.delete() | result;
    }
}
