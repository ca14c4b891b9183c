/*
 * Orders two possibly null Comparable values: identical references, including two nulls, compare
 * equal, null sorts before any non-null value, and otherwise the left value's compareTo decides.
 */
package com.valdenix.hcesdk.compare;

import org.jetbrains.annotations.Nullable;

public class ComparableUtils
{
    @SuppressWarnings("unchecked")
    public static final int compareNullable(@Nullable Comparable left, @Nullable Comparable right)
    {
        if (left == right)
        {
            return 0;
        }
        else
        {
            if (left == null)
            {
                return -1;
            }

            if (right == null)
            {
                return 1;
            }

            return left.compareTo(right);
        }
    }
}
