package com.valdenix.hcesdk.writer;

/**
 * Formats the values a ResultWriter has collected.
 */
public interface RecordFormatter {
}
