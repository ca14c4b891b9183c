package com.valdenix.hcesdk.collector;

/**
 * Supplies additional fields for collected log records.
 */
public interface InfoSource {
}
