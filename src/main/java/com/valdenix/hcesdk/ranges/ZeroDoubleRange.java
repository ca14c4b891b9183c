/*
 * Value type for the range 0.0..0.0 of doubles, where every instance is equal to every other.
 */
package com.valdenix.hcesdk.ranges;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZeroDoubleRange {
    @Override
    public boolean equals(@Nullable Object object) {
        boolean isEqual;
        // Equality depends only on the type, since there is no state to compare.
        if (object instanceof ZeroDoubleRange) {
            isEqual = true;
        } else {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Combines the hash of 0.0 as both start and end, giving 0 * 31 + 0, which is 0.
        return Double.valueOf(0.0).hashCode() * 31 + Double.valueOf(0.0).hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "0.0..0.0";
    }
}
