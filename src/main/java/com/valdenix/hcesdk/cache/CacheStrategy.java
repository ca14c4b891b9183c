/*
 * Names three caching choices and exposes HASH_MAP as the default through a static accessor; the
 * Companion holder carries no state and is built once with a null marker.
 */
package com.valdenix.hcesdk.cache;

import com.valdenix.hcesdk.jvm.ConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum CacheStrategy {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    // Default strategy, read through the companion.
    public static final CacheStrategy access$getDEFAULT$cp() {
        return HASH_MAP;
    }
}
