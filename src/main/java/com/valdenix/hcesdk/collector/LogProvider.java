/*
 * Turns a LogEvent into an InfoPayload via collect; setListener hands over the LogManager.
 */
package com.valdenix.hcesdk.collector;

import com.valdenix.hcesdk.logging.LogEvent;
import com.valdenix.hcesdk.logging.LogManager;

public interface LogProvider<T extends LogEvent> {
    InfoPayload collect(T logEvent);

    void setListener(LogManager logManager);
}
