/*
 * Returns a clone of a float matrix array. Writes to the returned array leave the input unchanged.
 */
package com.valdenix.hcesdk.egl;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MatrixUtilsKt {
    @NotNull
    public static final float[] copyMatrix(@NotNull float[] matrix4) {
        // Throws for a null argument, naming it "matrix" in the message.
        Intrinsics.checkNotNullParameter(matrix4, "matrix");
        Object copy = matrix4.clone();
        return (float[])copy;
    }
}
