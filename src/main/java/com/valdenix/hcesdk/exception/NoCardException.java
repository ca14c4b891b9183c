/*
 * Checked exception with an optional message that callers must handle.
 */
package com.valdenix.hcesdk.exception;

public class NoCardException extends Exception {

    public NoCardException() {
    }

    public NoCardException(String detailMessage) {
        super(detailMessage);
    }
}
