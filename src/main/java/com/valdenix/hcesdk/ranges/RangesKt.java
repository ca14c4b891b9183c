/*
 * Builds an IntRange from start up to but excluding end; until(0, 3) covers 0, 1 and 2.
 */
package com.valdenix.hcesdk.ranges;

import org.jetbrains.annotations.NotNull;

public class RangesKt {
    @NotNull
    public static final IntRange until(int start, int end) {
        // An end of Integer.MIN_VALUE returns IntRange.EMPTY, because end - 1 would wrap to
        // Integer.MAX_VALUE.
        if (end <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(start, end - 1);
    }
}
