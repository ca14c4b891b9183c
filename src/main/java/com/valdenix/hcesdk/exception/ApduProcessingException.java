/*
 * Unchecked exception, with or without a message, that callers need not declare.
 */
package com.valdenix.hcesdk.exception;

public class ApduProcessingException extends RuntimeException {

    public ApduProcessingException() {
    }

    public ApduProcessingException(String detailMessage) {
        super(detailMessage);
    }
}
