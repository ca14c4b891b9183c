/*
 * Checked exception that holds a numeric error code in a private field.
 */
package com.valdenix.hcesdk.http;

public class ErrorCodeException extends Exception {
    private int errorCode;

    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }
}
