/*
 * Static helpers over int-coded enum constants; the private constructor keeps the class from being
 * instantiated.
 */
package com.valdenix.hcesdk.util;

/**
 * Helpers for enum constants held as ints: a constant's value is its ordinal + 1, so 0 stands
 * for none.
 */
public final class BitFlags {

    private BitFlags() {
    }

    /** True when value is the constant expected. */
    public static boolean matches(int value, int expected) {
        return value == expected;
    }

    /** The ordinal of a constant, for indexing switch tables. */
    public static int ordinal(int value) {
        // Example: value 3 gives index 2, while the none value 0 gives -1, which indexes nothing.
        return value - 1;
    }

    /** All the constants of an enum with count members: 1..count. */
    public static int[] ordinals(int count) {
        // Count 3 gives {1, 2, 3} and count 0 an empty array; a negative count throws
        // NegativeArraySizeException.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] ofSize(int count) {
        return ordinals(count);
    }
}
