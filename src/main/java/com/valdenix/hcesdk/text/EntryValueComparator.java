/*
 * Orders map entries by their Integer values, ascending, through a shared singleton INSTANCE.
 */
package com.valdenix.hcesdk.text;

import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Comparator {
    public static final EntryValueComparator INSTANCE = new EntryValueComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Map.Entry entry = (Map.Entry) first;
        Map.Entry otherEntry = (Map.Entry) second;
        // A value that is not an Integer throws ClassCastException, and a null value throws
        // NullPointerException.
        return ((Integer) entry.getValue()).compareTo((Integer) otherEntry.getValue());
    }
}
