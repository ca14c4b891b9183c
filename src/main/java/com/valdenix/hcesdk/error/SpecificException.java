/*
 * ErrorCodeException subtype whose constructors pass a caller-chosen code, message and optional
 * cause straight to the parent.
 */
package com.valdenix.hcesdk.error;

public class SpecificException extends  ErrorCodeException
{
    
    public SpecificException(final long errorCode, final String message) {
        super(errorCode, message);
    }
    
    public SpecificException(final long errorCode, final String message, final Throwable cause) {
        super(errorCode, message, cause);
    }
    
}
