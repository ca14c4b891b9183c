/*
 * Contract only: write stores ints by index, and format hands them to a RecordFormatter.
 */
package com.valdenix.hcesdk.writer;

/**
 * Collects int values by index and applies a formatter to them.
 */
public interface ResultWriter {
    void write(int index, int value);

    void format(RecordFormatter formatter);
}
