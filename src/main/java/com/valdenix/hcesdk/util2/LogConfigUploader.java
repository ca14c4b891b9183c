/*
 * Bundles several unrelated helpers with a log handler: level-to-priority mapping, arithmetic
 * modulo the 256-bit prime in reduceMaskA on eight-word int arrays, network labelling, reflection
 * lookups, queued log entries and small geometry. The arithmetic methods share one pattern:
 * BigIntMath produces an unreduced result, then carries are folded back and the prime is
 * subtracted at most once through increment or reduceCarry. Logging relies on configure having
 * filled LogManager.INSTANCE and started its writer thread, while logError, logInfo and logWarn
 * only offer entries to its queue.
 */
package com.valdenix.hcesdk.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.valdenix.hcesdk.debug.Logger;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.logging.Level;

public class LogConfigUploader implements com.valdenix.hcesdk.logging.LogHandler {
    // 256-bit field prime, least significant word first
    public static final int[] reduceMaskA = new int[]{-1, -1, 0, -1, -1, -1, -1, -2};
    public static final int[] reduceMaskB = new int[]{1, 0, -2, 1, 1, -2, 0, 2, -2, -3, 3, -2, -1, -1, 0, -2};
    public static String cachedTag;
    public static long nonceCounter;
    /**
     * Buckets java.util.logging levels by intValue: FINEST and FINER (300, 400) give VERBOSE, FINE
     * through CONFIG (500 to 700) give DEBUG, INFO (800) gives INFO, WARNING (900) gives WARN, and
     * SEVERE (1000) or higher gives ERROR.
     */
    public int toAndroidPriority(Level level) {
        int levelValue = level.intValue();
        if (levelValue < 800) {
            if (levelValue < 500) {
                return android.util.Log.VERBOSE;
            } else {
                return android.util.Log.DEBUG;
            }
        } else if (levelValue < 900) {
            return android.util.Log.INFO;
        } else if (levelValue < 1000) {
            return android.util.Log.WARN;
        } else {
            return android.util.Log.ERROR;
        }
    }
    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) {
            toAndroidPriority(level);
        }
    }
    @Override
    public void log(Level level, String msg, Throwable thrown) {
        if (level != Level.OFF) {
            toAndroidPriority(level);
            android.util.Log.getStackTraceString(thrown);
        }
    }
    /**
     * Adds modulo the prime: a carry out of word 7, or a sum at least reduceMaskA, triggers one
     * subtraction of the prime through increment.
     */
    public static void add(final int[] x, final int[] y, final int[] z)
    {
        // The shift test passes only when the top word is 0xFFFFFFFE or 0xFFFFFFFF, the only top
        // words a value at least the prime can have, so the full compare runs rarely.
        if (com.valdenix.hcesdk.math.BigIntMath.add(x, y, z) != 0
                || (z[7] >>> 1) >= 0x7FFFFFFF && com.valdenix.hcesdk.math.BigIntMath.gte(z, reduceMaskA))
        {
            increment(z);
        }
    }

    // Adds 2^256 - p to z, i.e. subtracts the prime modulo 2^256
    public static void increment(int[] z) {
        // 2^256 minus the prime is 2^224 + 2^96 - 2^64 + 1, so from word 0 up the words change by
        // +1, 0, -1, +1, 0, 0, 0, +1, and the carry out of word 7 is dropped.
        long t = (z[0] & 0xFFFFFFFFL) + 1; z[0] = (int)t;
        // Word 1 only changes when word 0 wrapped from 0xFFFFFFFF to 0.
        if ((t >>>= 32) != 0) {
            t += (z[1] & 0xFFFFFFFFL); z[1] = (int)t;
            t >>>= 32;
        }
        t += (z[2] & 0xFFFFFFFFL) - 1; z[2] = (int)t;
        // The signed shift keeps a borrow of -1 when word 2 was 0.
        t >>= 32;
        t += (z[3] & 0xFFFFFFFFL) + 1; z[3] = (int)t;
        // Words 4 to 6 only take part when word 3 carried.
        if ((t >>>= 32) != 0) {
            t += (z[4] & 0xFFFFFFFFL); z[4] = (int)t;
            t >>>= 32;
            t += (z[5] & 0xFFFFFFFFL); z[5] = (int)t;
            t >>>= 32;
            t += (z[6] & 0xFFFFFFFFL); z[6] = (int)t;
            t >>>= 32;
        }
        t += (z[7] & 0xFFFFFFFFL) + 1; z[7] = (int)t;
    }

    // Maps the active network to a label such as "wifi" or "4g"
    public static String getNetworkType(Context context) {
        // The service name is the value of Context.CONNECTIVITY_SERVICE.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        int networkClass;
        // No active network gives -1 (unknown); an active network that is not connected keeps 0
        // (offline).
        if (activeNetworkInfo != null) {
            networkClass = 0;
            if (activeNetworkInfo.isConnected()) {
                int type = activeNetworkInfo.getType();
                // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE; any other
                // connected type becomes unknown.
                if (type == 1) {
                    networkClass = 3;
                } else if (type == 0) {
                    int subtype = activeNetworkInfo.getSubtype();
                    // Mobile subtypes are TelephonyManager network types grouped into 2g, 3g and
                    // 4g classes; for example 13 (LTE) gives 4.
                    switch (subtype) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            networkClass = 1;
                            break;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            networkClass = 2;
                            break;
                        case 13:
                            networkClass = 4;
                            break;
                        default:
                            break;
                    }
                    // Subtypes outside the table pass through as their own number, so subtype 20
                    // gives "android-20", while subtype 0 stays 0 and reads as offline.
                    if (networkClass == 0) {
                        networkClass = subtype;
                    }
                } else {
                    networkClass = -1;
                }
            }
        } else {
            networkClass = -1;
        }
        switch (networkClass) {
            case -1:
                return "unknown";
            case 0:
                return "offline";
            case 1:
                return "2g";
            case 2:
                return "3g";
            case 3:
                return "wifi";
            case 4:
                return "4g";
            default:
                return com.valdenix.hcesdk.common.StringUtils.concat("android-", networkClass);
        }
    }


    @SuppressWarnings("unchecked")
    public static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ignore) {
            Logger.log("ReflectionUtils", "className not found:" + className);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static Method findMethod(Class cls, String methodName, Class... parameterTypes) {
        Method ret = null;
        if (cls != null && !TextUtils.isEmpty(methodName)) {
            try {
                ret = cls.getMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
                Logger.log("ReflectionUtils", "getMethod NoSuchMethodException");
            }
        }
        return ret;
    }

    public static boolean classExists(String clsName) {
        return classForName(clsName) != null;
    }

    /**
     * Only while LogOutput.enabled is set, offers an "E" entry with a pid/tid-prefixed tag to
     * LogManager's queue; nothing is written in this method.
     */
    public static void logError(String tag, String msg, Throwable e) {
        if(com.valdenix.hcesdk.log.LogOutput.enabled) {
            final int pid = android.os.Process.myPid();
            final int tid = android.os.Process.myTid();

            com.valdenix.hcesdk.log.LogManager.INSTANCE.queue.offer(new com.valdenix.hcesdk.log.LogEntry("E", formatLogTag(tag, pid, tid), msg, null));
        }
    }

    /**
     * Puts process and thread ids before the tag, for example tag "Net", pid 1234 and tid 5678
     * give "(1234|5678)Net".
     */
    public static String formatLogTag(String tag, int pid, int tid) {
        return com.valdenix.hcesdk.text.TextBuilder.concat("(", pid, "|", tid, ")").append(tag).toString();
    }

    /**
     * Same path as logError with level letter "I".
     */
    public static void logInfo(String tag, String msg, Throwable e) {
        if(com.valdenix.hcesdk.log.LogOutput.enabled) {
            final int pid = android.os.Process.myPid();
            final int tid = android.os.Process.myTid();

            com.valdenix.hcesdk.log.LogManager.INSTANCE.queue.offer(new com.valdenix.hcesdk.log.LogEntry("I", formatLogTag(tag, pid, tid), msg, null));
        }
    }

    /**
     * Rounds half away from zero: 2.5 becomes 3.0 and casts to 3, -2.5 becomes -3.0 and casts to
     * -3, -2.4 becomes -2.9 and truncates to -2.
     */
    public static int roundToInt(float a) {
        return (int) (a + ((a < 0) ? -.5f : .5f));
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float difX = x1 - x2;
        float difY = y1 - y2;
        return (float) Math.sqrt(difX * difX + difY * difY);
    }

    /**
     * Squares are summed in int arithmetic, so the result is exact only while difX² + difY² stays
     * within int range.
     */
    public static float distance(int x1, int y1, int x2, int y2) {
        int difX = x1 - x2;
        int difY = y1 - y2;
        return (float) Math.sqrt(difX * difX + difY * difY);
    }

    /**
     * Under LogManager.LOCK, only a call made before initialization with a non-empty logDir copies
     * the settings; once initialized is true, later calls change nothing.
     */
    public static void configure(com.valdenix.hcesdk.log.UpiLogConfig upiLogConfig) {
        com.valdenix.hcesdk.log.LogManager manager = com.valdenix.hcesdk.log.LogManager.INSTANCE;
        Objects.requireNonNull(manager);
        synchronized (com.valdenix.hcesdk.log.LogManager.LOCK) {
            if (!manager.initialized && !TextUtils.isEmpty(upiLogConfig.logDir)) {
                manager.logDir = upiLogConfig.logDir;
                manager.fileName = upiLogConfig.fileName;
                manager.fileSize = upiLogConfig.fileSize;
                manager.fileCount = upiLogConfig.fileCount;
                manager.output = new com.valdenix.hcesdk.log.LogOutput();
                try {
                    // writerStarted guards Thread.start, which throws if called twice on the same
                    // thread.
                    if (!manager.writerStarted) {
                        manager.writerStarted = true;
                        manager.writerThread.setName("LogWriteThread");
                        manager.writerThread.start();
                    }
                } catch (Exception e) {
                    manager.writerStarted = false;
                    manager.initialized = false;
                }
                manager.initialized = true;
            }
        }
    }

    public static void logWarn(String tag, String msg, Throwable e) {
        if(com.valdenix.hcesdk.log.LogOutput.enabled) {
            final int pid = android.os.Process.myPid();
            final int tid = android.os.Process.myTid();

            com.valdenix.hcesdk.log.LogManager.INSTANCE.queue.offer(new com.valdenix.hcesdk.log.LogEntry("W", formatLogTag(tag, pid, tid), msg, null));
        }
    }

    /**
     * Multiplies into a 16-word, 512-bit temporary, then folds it back to eight words with reduce.
     */
    public static void mulModReduce(final int[] x, final int[] y, final int[] z) {
        int[] tt = new int[16];
        com.valdenix.hcesdk.math.BigIntMath.mul(x, y, tt);
        reduce(tt, z);
    }

    // Reduces a 512-bit value (16 words) to 256 bits modulo the field prime
    public static void reduce(final int[] xy, final int[] z)
    {
        long xy8 = xy[8] & 0xFFFFFFFFL;
        long xy9 = xy[9] & 0xFFFFFFFFL;
        long xy10 = xy[10] & 0xFFFFFFFFL;
        long xy11 = xy[11] & 0xFFFFFFFFL;
        long xy12 = xy[12] & 0xFFFFFFFFL;
        long xy13 = xy[13] & 0xFFFFFFFFL;
        long xy14 = xy[14] & 0xFFFFFFFFL, xy15 = xy[15] & 0xFFFFFFFFL;

        // The high words are folded in using 2^256 ≡ 2^224 + 2^96 - 2^64 + 1 modulo the prime; cc,
        // dd, ee and ff are sums shared by several output words.
        long cc = xy10 + xy11;
        long dd = xy13 + xy14 + (xy15 << 1);
        long ee = xy8 + xy9 + xy13 + xy14;
        long ff = cc + (xy12 + xy15) + ee;

        long cs = 0;

        // Each step adds one column and keeps the signed carry in t; the arithmetic shift lets a
        // column go negative and borrow from the next.
        long t = (xy[0] & 0xFFFFFFFFL) + ff + xy13 + xy14 + xy15 + cs;
        z[0] = (int)t;
        t >>= 32;

        t += (xy[1] & 0xFFFFFFFFL) + ff + xy14 + xy15 - xy8;
        z[1] = (int)t;
        t >>= 32;

        t += (xy[2] & 0xFFFFFFFFL) - ee;
        z[2] = (int)t;
        t >>= 32;

        t += (xy[3] & 0xFFFFFFFFL) + ff + xy13 - xy9 - xy10;
        z[3] = (int)t;
        t >>= 32;

        t += (xy[4] & 0xFFFFFFFFL) + ff + xy14 - xy8 - cc;
        z[4] = (int)t;
        t >>= 32;

        t += (xy[5] & 0xFFFFFFFFL) + xy10 + dd;
        z[5] = (int)t;
        t >>= 32;

        t += (xy[6] & 0xFFFFFFFFL) + xy11 + xy14 + xy15;
        z[6] = (int)t;
        t >>= 32;

        t += (xy[7] & 0xFFFFFFFFL) + ff + dd + xy12;
        z[7] = (int)t;
        t >>= 32;

        // Whatever overflowed past word 7 is a multiple of 2^256, handed to reduceCarry to fold
        // in.
        reduceCarry((int)t, z);
    }

    /**
     * Adds cc, read as unsigned, times 2^256 minus the prime; for example cc = 2 adds 2 to words
     * 0, 3 and 7 and takes 2 from word 2. It then subtracts the prime once more if a carry remains
     * or z is still at least the prime.
     */
    public static void reduceCarry(int cc, final int[] z)
    {
        long t = 0;
        if (cc != 0)
        {
            long c = cc & 0xFFFFFFFFL;
            t += (z[0] & 0xFFFFFFFFL) + c + 0; z[0] = (int)t;
            t >>= 32;
            if (t != 0)
            {
                t += (z[1] & 0xFFFFFFFFL); z[1] = (int)t;
                t >>= 32;
            }
            t += (z[2] & 0xFFFFFFFFL) - c; z[2] = (int)t;
            t >>= 32;
            t += (z[3] & 0xFFFFFFFFL) + c; z[3] = (int)t;
            if ((t >>>= 32) != 0)
            {
                t += (z[4] & 0xFFFFFFFFL); z[4] = (int)t;
                t >>= 32;
                t += (z[5] & 0xFFFFFFFFL); z[5] = (int)t;
                t >>= 32;
                t += (z[6] & 0xFFFFFFFFL); z[6] = (int)t;
                t >>= 32;
            }
            t += (z[7] & 0xFFFFFFFFL) + c; z[7] = (int)t;
            t >>= 32;
        }
        if (t != 0 || (z[7] >>> 1) >= 0x7FFFFFFF && com.valdenix.hcesdk.math.BigIntMath.gte(z, reduceMaskA))
        {
            increment(z);
        }
    }

    public static void square(final int[] x, final int[] z)
    {
        int[] tt = new int[16];
        com.valdenix.hcesdk.math.BigIntMath.square(x, tt);
        reduce(tt, z);
    }

    /**
     * Computes x^(2^count) by repeated squaring, so count 3 gives x^8, and a count of 1 or less
     * does one squaring; tt is reused as scratch, and after the first round z is both input and
     * output.
     */
    public static void squareTimes(final int[] x, int count, final int[] z)
    {
        int[] tt = new int[16];
        com.valdenix.hcesdk.math.BigIntMath.square(x, tt);
        reduce(tt, z);
        while (--count > 0)
        {
            com.valdenix.hcesdk.math.BigIntMath.square(z, tt);
            reduce(tt, z);
        }
    }

    /**
     * Subtracts modulo the prime: a borrow from BigIntMath.sub means z wrapped by 2^256, so the
     * prime is added back by subtracting 2^256 minus the prime.
     */
    public static void subtractMod(final int[] x,
                                   final int[] y,
                                   final int[] z) {
        if (com.valdenix.hcesdk.math.BigIntMath.sub(x, y, z) != 0) {
            // The words change by -1, 0, +1, -1, 0, 0, 0, -1 from word 0 up, and the borrow out of
            // word 7 is dropped.
            long t = (z[0] & 0xFFFFFFFFL) - 1; z[0] = (int)t;
            t >>= 32;
            if (t != 0) {
                t += (z[1] & 0xFFFFFFFFL); z[1] = (int)t;
                t >>= 32;
            }
            t += (z[2] & 0xFFFFFFFFL) + 1; z[2] = (int)t;
            t >>= 32;
            t += (z[3] & 0xFFFFFFFFL) - 1; z[3] = (int)t;
            if ((t >>= 32) != 0) {
                t += (z[4] & 0xFFFFFFFFL); z[4] = (int)t;
                t >>= 32;
                t += (z[5] & 0xFFFFFFFFL); z[5] = (int)t;
                t >>= 32;
                t += (z[6] & 0xFFFFFFFFL); z[6] = (int)t;
                t >>= 32;
            }
            t += (z[7] & 0xFFFFFFFFL) - 1; z[7] = (int)t;
        }
    }

    /**
     * The name argument is ignored.
     */
    public LogConfigUploader(String name) {
    }

    public LogConfigUploader() {
    }
}
