/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.valdenix.hcesdk.http;

public class TlsFailureException extends Exception {
    public TlsFailureException(String message) {
        super(message);
    }
}
