/*
 * Checked exception with an optional message, which callers must catch or declare.
 */
package com.valdenix.hcesdk.exception;

public class ServiceNotInitializedException extends Exception {

    public ServiceNotInitializedException() {
    }

    public ServiceNotInitializedException(String detailMessage) {
        super(detailMessage);
    }
}
