/*
 * Immutable value wrapper around a possibly null EGLContext. Equality, hash code and toString all
 * come from that one handle, so wrappers can serve as map keys or be compared directly.
 */
package com.valdenix.hcesdk.egl;

import android.opengl.EGLContext;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EglContextWrapper {
    @Nullable
    public final EGLContext context;

    public EglContextWrapper(@Nullable EGLContext context) {
        super();
        this.context = context;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if(this == other) return true;
        if(!(other instanceof EglContextWrapper)) return false;
        // Intrinsics.areEqual treats two null contexts as equal, so two wrappers of null are
        // equal.
        if(!Intrinsics.areEqual(this.context, ((EglContextWrapper)other).context)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null context hashes to 0, which keeps hashCode consistent with the null-equals-null
        // rule in equals.
        return this.context == null ? 0 : this.context.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "EglContext" + '(' + "native=" + this.context + ')';
    }
}
