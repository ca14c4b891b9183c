/*
 * Counts the device's CPUs from Linux sysfs and caches the result in a static field. getCpuCount
 * tries the possible range file, then the present range file, then counts entries in the cpu
 * directory, and moves to the next source only while the result is -1. parseValueAfterKey and
 * parseFirstNumber are a separate pair: they find a keyed line in a stream and read the first
 * number on it.
 */
package com.valdenix.hcesdk.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CpuInfo {
    public static int defaultIntValue = -100;
    public static long defaultLongValue = -100;
    /**
     * -100 means not yet computed, and -1 means every source failed; a -1 is returned without
     * rereading the files. Any other value is the cached count.
     */
    public static int cpuCount = -100;
    public static final FileFilter cpuDirFilter = new CpuFileFilter();

    static {
        String.valueOf(-100);
    }

    public static int getCpuCount() {
        int i = cpuCount;
        if (i == -1) {
            return i;
        }
        if (i == -100) {
            synchronized (CpuInfo.class) {
                try {
                    int count = readCpuRangeFile("/sys/devices/system/cpu/possible");
                    cpuCount = count;
                    if (count == -1) {
                        cpuCount = readCpuRangeFile("/sys/devices/system/cpu/present");
                    }
                    if (cpuCount == -1) {
                        // If listFiles returns null, reading its length throws and the catch
                        // stores -1.
                        File[] cpuDirs = new File("/sys/devices/system/cpu/").listFiles(cpuDirFilter);
                        cpuCount = cpuDirs.length;
                    }
                } catch (Throwable t) {
                    cpuCount = -1;
                }
            }
        }
        return cpuCount;
    }

    /**
     * Reads the first line of a CPU range file and turns it into a CPU count.
     */
    public static int readCpuRangeFile(String path) {
        int count = -1;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            String line = new BufferedReader(new InputStreamReader(inputStream)).readLine();
            // When the first line passes the pattern check, the text from its third character
            // onward is parsed and one is added to give the count.
            if (line != null && line.matches("")) {
                count = Integer.valueOf(line.substring(2)).intValue() + 1;
            }
        } catch (IOException e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
            return -1;
        } catch (Throwable t) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
            throw t;
        }
        try {
            inputStream.close();
        } catch (Throwable ignored) {
        }
        return count;
    }

    /**
     * Looks for a line starting with the key and returns the first number after it.
     */
    public static int parseValueAfterKey(String key, FileInputStream fileInputStream) {
        byte[] buffer = new byte[1024];
        try {
            // Only a single read of at most 1024 bytes is scanned, so a key past that prefix is
            // not found; at end of stream the loop is skipped and -1 returned.
            int length = fileInputStream.read(buffer);
            for (int i2 = 0; i2 < length; i2++) {
                // Matching starts only at index 0 or on the byte just after a newline.
                if (buffer[i2] == 10 || i2 == 0) {
                    if (buffer[i2] == 10) {
                        i2++;
                    }
                    for (int i3 = i2; i3 < length; i3++) {
                        int i4 = i3 - i2;
                        if (buffer[i3] != key.charAt(i4)) {
                            break;
                        }
                        if (i4 == key.length() - 1) {
                            return parseFirstNumber(buffer, i3);
                        }
                    }
                    continue;
                }
            }
            return -1;
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Parses the first run of digits on the line starting at the given index.
     */
    public static int parseFirstNumber(byte[] buffer, int i) {
        // Bytes past what was read are still zero, so a line without digits yields -1. With the
        // buffer holding 'Key: 512' and i on the final key letter, the digits 5, 1 and 2 are
        // collected and 512 is returned.
        while (i < buffer.length && buffer[i] != 10) {
            if (Character.isDigit(buffer[i])) {
                int i2 = i + 1;
                while (i2 < buffer.length && Character.isDigit(buffer[i2])) {
                    i2++;
                }
                return Integer.parseInt(new String(buffer, 0, i, i2 - i));
            }
            i++;
        }
        return -1;
    }
}
