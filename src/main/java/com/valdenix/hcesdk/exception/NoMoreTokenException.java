/*
 * Checked exception, optionally with a message, that callers must handle.
 */
package com.valdenix.hcesdk.exception;

public class NoMoreTokenException extends Exception {

    public NoMoreTokenException() {
    }

    public NoMoreTokenException(String detailMessage) {
        super(detailMessage);
    }
}
