package com.valdenix.hcesdk.history;

/**
 * Marker type with no methods, passed to requestRecord.
 */
public interface DetailMarker {
}
