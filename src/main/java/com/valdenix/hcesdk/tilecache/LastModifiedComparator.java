package com.valdenix.hcesdk.tilecache;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files from the most recently modified to the oldest.
 */
public class LastModifiedComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // A positive difference means the first file is newer, so it sorts earlier.
        long lastModified = ((File) first).lastModified() - ((File) second).lastModified();
        if (lastModified > 0) {
            return -1;
        }
        // Files with equal modification times compare as equal, so their relative order is
        // unspecified.
        return lastModified == 0 ? 0 : 1;
    }
}
