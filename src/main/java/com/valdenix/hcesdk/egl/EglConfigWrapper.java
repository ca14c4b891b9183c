/*
 * Wraps one EGLConfig so that equality, hash code and text form all come from that config. Two
 * wrappers around the same config therefore compare equal and hash alike.
 */
package com.valdenix.hcesdk.egl;

import android.opengl.EGLConfig;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EglConfigWrapper {
    @NotNull
    public final EGLConfig config;

    public EglConfigWrapper(@NotNull EGLConfig config) {
        super();
        this.config = config;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this == other) return true;
        if(!(other instanceof EglConfigWrapper)) return false;
        if(!Intrinsics.areEqual(this.config, ((EglConfigWrapper)other).config)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // There is no zero fallback here, unlike the nullable sibling wrappers, so a null config
        // would make this throw NullPointerException.
        return this.config.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "EglConfig" + '(' + "native=" + this.config + ')';
    }
}
