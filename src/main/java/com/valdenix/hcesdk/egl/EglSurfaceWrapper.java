/*
 * Immutable value wrapper around a possibly null EGLSurface. Equality, hash code and toString all
 * come from that one handle, so wrappers can serve as map keys or be compared directly.
 */
package com.valdenix.hcesdk.egl;

import android.opengl.EGLSurface;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EglSurfaceWrapper {
    @Nullable
    public final EGLSurface surface;

    public EglSurfaceWrapper(@Nullable EGLSurface surface) {
        super();
        this.surface = surface;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this == other) return true;
        if(!(other instanceof EglSurfaceWrapper)) return false;
        // Intrinsics.areEqual treats two null surfaces as equal, so two wrappers of null are
        // equal.
        if(!Intrinsics.areEqual(this.surface, ((EglSurfaceWrapper)other).surface)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null surface hashes to 0, which keeps hashCode consistent with the null-equals-null
        // rule in equals.
        return this.surface == null ? 0 : this.surface.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "EglSurface" + '(' + "native=" + this.surface + ')';
    }
}
