/*
 * Stateless object that works both as a filter passing any non-null value and as a library version
 * extractor; its two instances behave the same.
 */
package com.valdenix.hcesdk.callback;

import android.content.Context;

import cn.hutool.core.lang.Filter;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Objects;

public final class NonNullVersionFilter implements Filter,
                                   LibraryVersionComponent.VersionExtractor {
    public static final NonNullVersionFilter INSTANCE =
        new NonNullVersionFilter();
    public static final NonNullVersionFilter INSTANCE_ALT =
        new NonNullVersionFilter();

    @Override
    public boolean accept(Object o) {
        return Objects.nonNull(o);
    }

    @Override
    public String extract(Object o) {
        // The argument must be a Context or the cast throws; the result comes unchanged from
        // FirebaseCommonRegistrar.c.
        return FirebaseCommonRegistrar.c((Context) o);
    }
}
