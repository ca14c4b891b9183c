/*
 * Unchecked exception carrying an optional message; throwers need not declare it.
 */
package com.valdenix.hcesdk.exception;

public class DBNotInitialisedException extends RuntimeException {

    public DBNotInitialisedException() {
    }

    public DBNotInitialisedException(String detailMessage) {
        super(detailMessage);
    }
}
