/*
 * Value type for the float range 0.0..0.0, where all instances compare equal.
 */
package com.valdenix.hcesdk.ranges;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZeroFloatRange {
    @Override
    public boolean equals(@Nullable Object object) {
        boolean isEqual;
        // Equality uses the type alone, because the class holds no fields.
        if (object instanceof ZeroFloatRange) {
            isEqual = true;
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Uses the hash of 0.0f for both bounds, so the result is 0 * 31 + 0, which is 0.
        return Float.valueOf(0.0f).hashCode() * 31 + Float.valueOf(0.0f).hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "0.0..0.0";
    }
}
