package com.valdenix.hcesdk.common;

import android.net.Uri;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.net.NetUtil;

import com.huawei.hms.support.log.HMSLog;
import com.valdenix.hcesdk.util.BitFlags;

import java.net.InetAddress;
import java.util.Objects;

/**
 * Stateless helpers, plus a Filter over InetAddress values; INSTANCE is the one shared instance.
 */
public final class CommonUtils implements Filter {
    public static final CommonUtils INSTANCE = new CommonUtils();

    public static final int[] getTableSeven() {
        return BitFlags.ofSize(7);
    }

    public static final int[] getTableTen() {
        return BitFlags.ofSize(10);
    }

    /**
     * Subtracts f2, divides by f3, then adds f4. For example (10, 2, 4, 1) gives 8 / 4 + 1 = 3. An
     * f3 of zero yields Infinity or NaN rather than an exception.
     */
    public static final float scaleAndOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) / f3) + f4;
    }

    public static final String appendUri(String str, Uri uri) {
        return str + uri;
    }

    public static final String appendClassName(String str, Class clazz2) {
        return str + clazz2;
    }

    public static final String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static final StringBuilder concatWithLong(String str, long j, String str2) {
        return new StringBuilder().append(str).append(j).append(str2);
    }

    public static final void logInfo(String str, int i, String str2) {
        HMSLog.i(str2, str + i);
    }

    /**
     * Maps a Compaction constant name to its number (AUTO = 1 ... NUMERIC = 4).
     */
    public static final int parseCompaction(String str) {
        // A null name fails here with "Name is null" before any comparison.
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("AUTO")) {
            return 1;
        }
        if (str.equals("TEXT")) {
            return 2;
        }
        if (str.equals("BYTE")) {
            return 3;
        }
        // Matching is exact and case-sensitive, so "auto" or an unknown name throws.
        if (!str.equals("NUMERIC")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(str));
        }
        return 4;
    }

    /**
     * The argument is cast to InetAddress, so any other type throws ClassCastException.
     */
    @Override
    public boolean accept(Object t) {
        return (InetAddress) t instanceof java.net.Inet4Address;
    }
}
