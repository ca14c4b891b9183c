/*
 * Holds a Context in a final public field, set once by the constructor.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable wrapper around the context passed in.
 */
public final class AuthCodeContextHolder {
    @NotNull
    public final Context context;

    public AuthCodeContextHolder(@NotNull Context context) {
        this.context = context;
    }
}
