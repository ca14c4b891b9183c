/*
 * Stateless object that works both as a filter passing only text with a non-whitespace character
 * and as a library version extractor; its two instances behave the same.
 */
package com.valdenix.hcesdk.callback;

import android.content.Context;

import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.StrUtil;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class NotBlankVersionFilter implements Filter,
                                    LibraryVersionComponent.VersionExtractor {
    public static final NotBlankVersionFilter INSTANCE =
        new NotBlankVersionFilter();
    public static final NotBlankVersionFilter INSTANCE_ALT =
        new NotBlankVersionFilter();

    @Override
    public boolean accept(Object o) {
        // Null, empty and whitespace-only sequences fail; an argument that is not a CharSequence
        // throws ClassCastException at the cast.
        return StrUtil.isNotBlank((CharSequence) o);
    }

    @Override
    public String extract(Object o) {
        return FirebaseCommonRegistrar.a((Context) o);
    }
}
