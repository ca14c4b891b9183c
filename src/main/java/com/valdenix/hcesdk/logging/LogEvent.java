/*
 * Abstract base for queued log events, carrying a mutable message.
 */
package com.valdenix.hcesdk.logging;

public abstract class LogEvent {

    public String message;

    public LogEvent(String message) {
        this.message = message;
    }

}
