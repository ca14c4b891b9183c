/*
 * Persists one string per component as a file in basePath + "/hms/<component>/", named by
 * StringUtils.withPrefix from "hianalytics_" and the component. writeValue creates the directory
 * and file as needed and writes the value. readValue returns the file's UTF-8 text, or "" when the
 * file is empty or unreadable; when the file can't be made, it writes and returns
 * RandomStrings.generate(128). The static helpers delete a directory tree, including the app files
 * directory.
 */
package com.valdenix.hcesdk.privacy;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.common.AppContext;
import com.valdenix.hcesdk.fileio.FileIo;
import com.valdenix.hcesdk.random.RandomStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileStore {
    /**
     * These presets use the literal strings as basePath, so VIDEO yields "vide/hms/<component>/"
     * and EMPTY yields "/hms/<component>/".
     */
    public static final FileStore VIDEO = new FileStore("vide");
    public static final FileStore SOUND = new FileStore("soun");
    public static final FileStore EMPTY = new FileStore("");
    public static final FileStore URL = new FileStore("url ");
    public String basePath;

    public FileStore() {
        // AppContext must already hold a context; the base is the app's internal files directory.
        this.basePath = AppContext.getContext().getFilesDir().getPath();
    }

    public FileStore(String basePath) {
        this.basePath = basePath;
    }

    public void writeValue(String component, String value) {
        File dir = new File(this.getComponentDir(component));
        File file = new File(this.getComponentDir(component), StringUtils.withPrefix("hianalytics_", component));
        // The directory is made first so createNewFile below can succeed. The mkdirs result is not
        // checked; a failed create simply skips the write.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        boolean available;
        if (file.exists()) {
            available = true;
        } else {
            available = false;

            try {
                available = file.createNewFile();
            } catch (IOException e) {
            }
        }

        if (available) {
            FileIo.writeText(file, value);
        }

    }

    /**
     * Reads the stored value of a component; if its file can't be created, a random value is written instead.
     */
    public String readValue(String component) {
        String dir = this.getComponentDir(component);
        String fileName = StringUtils.withPrefix("hianalytics_", component);
        File file = new File(dir, fileName);
        boolean available;
        // Unlike writeValue, no directory is made here. If the component directory is missing,
        // createNewFile throws, available stays false, and the random branch runs.
        if (file.exists()) {
            available = true;
        } else {
            available = false;

            try {
                available = file.createNewFile();
            } catch (IOException e) {
            }
        }

        if (available) {
            FileInputStream stream = null;

            try {
                stream = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                byte[] chunk = new byte[1024];
                int length = 0;

                while(true) {
                    int read = stream.read(chunk);
                    if (read == -1) {
                        break;
                    }

                    if (read > 0) {
                        // Chunks of up to 1024 bytes are appended. When space runs short, the
                        // buffer grows to (capacity + read) * 2, because + binds before <<; with
                        // 1024 bytes held and 1024 read, the new size is 4096.
                        if (buffer.length - length >= read) {
                            System.arraycopy(chunk, 0, buffer, length, read);
                        } else {
                            byte[] grown = new byte[buffer.length + read << 1];
                            System.arraycopy(buffer, 0, grown, 0, length);
                            System.arraycopy(chunk, 0, grown, length, read);
                            buffer = grown;
                        }

                        length += read;
                    }
                }

                // An empty file reads as "", the same result as an I/O failure.
                if (length == 0) {
                    return "";
                }

                byte[] content;
                if (length <= 0) {
                    content = new byte[0];
                } else {
                    content = new byte[length];
                    System.arraycopy(buffer, 0, content, 0, length);
                }

                // Only the filled bytes are copied before UTF-8 decoding, so unused capacity adds
                // no trailing zero bytes.
                return new String(content, "UTF-8");
            } catch (FileNotFoundException e) {
                return "";
            } catch (IOException e) {
                return "";
            } finally {
                // The stream is closed on every return path, and a failure to close is ignored.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            String generated = RandomStrings.generate(128);
            FileIo.writeText(file, generated);
            return generated;
        }
    }

    /**
     * Deletes files and subdirectories depth-first, then the directory itself. Returns false when
     * dir is missing, not a directory, or can't be listed. A child that won't delete leaves the
     * directory non-empty, and File.delete then returns false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                int count = files.length;

                for(int i = 0; i < count; ++i) {
                    File child = files[i];
                    if (child.isFile()) {
                        boolean deleted = child.delete();
                        if (!deleted) {
                            child.getName();
                        }
                    } else if (child.isDirectory()) {
                        deleteRecursively(child);
                    }
                }

                return dir.delete();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean clearFilesDir() {
        String path = AppContext.getContext().getFilesDir().getPath() + "";
        return deleteRecursively(new File(path));
    }

    public String getComponentDir(String component) {
        // The method call binds before +, so basePath "/data/files" and component "ab" give
        // "/data/files/hms/ab/".
        return this.basePath + "/hms/component/".replace("component", component);
    }
}
