/*
 * Immutable value wrapper around a possibly null EGLDisplay. Equality, hash code and toString all
 * come from that one handle, so wrappers can serve as map keys or be compared directly.
 */
package com.valdenix.hcesdk.egl;

import android.opengl.EGLDisplay;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EglDisplayWrapper {
    @Nullable
    public final EGLDisplay display;

    public EglDisplayWrapper(@Nullable EGLDisplay display) {
        super();
        this.display = display;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this == other) return true;
        if(!(other instanceof EglDisplayWrapper)) return false;
        // Intrinsics.areEqual treats two null displays as equal, so two wrappers of null are
        // equal.
        if(!Intrinsics.areEqual(this.display, ((EglDisplayWrapper)other).display)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null display hashes to 0, which keeps hashCode consistent with the null-equals-null
        // rule in equals.
        return this.display == null ? 0 : this.display.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "EglDisplay" + '(' + "native=" + this.display + ')';
    }
}
