/*
 * Contract for log sinks: enqueue an event, report a name, flush.
 */
package com.valdenix.hcesdk.logging;

public interface LogWriter {
    void append(LogEvent event);

    String getName();

    void flush();
}
