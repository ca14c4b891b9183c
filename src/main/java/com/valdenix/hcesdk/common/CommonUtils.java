/*
 * Collects static helpers that share no state: fixed-size tables from BitFlags, a linear rescale,
 * string building, HMS info logging, a name-to-number lookup, and a filter that accepts only IPv4
 * addresses. The single INSTANCE lets the class be passed where a hutool Filter object is
 * expected.
 */
package com.valdenix.hcesdk.common;

import android.net.Uri;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.net.NetUtil;

import com.huawei.hms.support.log.HMSLog;
import com.valdenix.hcesdk.util.BitFlags;

import java.net.InetAddress;
import java.util.Objects;

public final class CommonUtils implements Filter {
    public static final CommonUtils INSTANCE = new CommonUtils();

    public static final int[] getTableSeven() {
        return BitFlags.ofSize(7);
    }

    public static final int[] getTableTen() {
        return BitFlags.ofSize(10);
    }

    /**
     * Subtracts offset, divides by scale, then adds base. For example (10, 2, 4, 1) gives 8 / 4 + 1 = 3. A
     * scale of zero yields Infinity or NaN rather than an exception.
     */
    public static final float scaleAndOffset(float value, float offset, float scale, float base) {
        return ((value - offset) / scale) + base;
    }

    public static final String appendUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static final String appendClassName(String prefix, Class clazz) {
        return prefix + clazz;
    }

    /**
     * The caller's builder is appended to, so its earlier contents appear in the returned string
     * and the builder stays changed after the call.
     */
    public static final String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static final StringBuilder concatWithLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static final void logInfo(String message, int value, String tag) {
        // The value follows the message with no separator, so ("count=", 3, tag) logs "count=3".
        HMSLog.i(tag, message + value);
    }

    /**
     * Maps a Compaction constant name to its number (AUTO = 1 ... NUMERIC = 4).
     */
    public static final int parseCompaction(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("AUTO")) {
            return 1;
        }
        if (name.equals("TEXT")) {
            return 2;
        }
        if (name.equals("BYTE")) {
            return 3;
        }
        // Matching is exact and case-sensitive, so "auto" throws here; null has already thrown a
        // NullPointerException above.
        if (!name.equals("NUMERIC")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
        }
        return 4;
    }

    @Override
    public boolean accept(Object t) {
        // An argument that is not an InetAddress throws ClassCastException from the cast; null
        // passes the cast and yields false.
        return (InetAddress) t instanceof java.net.Inet4Address;
    }
}
