package com.valdenix.hcesdk.authcode;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable wrapper around the context passed in.
 */
public final class ContextHolder2 {
    @NotNull
    public final Context context;

    public ContextHolder2(@NotNull Context context) {
        this.context = context;
    }
}
