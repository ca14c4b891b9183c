/*
 * Shared constants for text handling.
 */
package com.valdenix.hcesdk.text;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.mlkit_vision_text_common.zzv;

import java.util.Comparator;

public final class TextConstants {
    @VisibleForTesting
    public static final zzv NEWLINE_SPLITTER = zzv.zza("\n");

    /**
     * Alias of the singleton that orders entries by Integer value.
     */
    public static final Comparator ENTRY_COMPARATOR = EntryValueComparator.INSTANCE;
}
