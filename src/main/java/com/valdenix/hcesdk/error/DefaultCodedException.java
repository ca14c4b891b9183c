/*
 * Coded exception that always carries error code 1001 with the caller's message.
 */
package com.valdenix.hcesdk.error;

public class DefaultCodedException extends  ErrorCodeException
{
    
    public DefaultCodedException(final String message) {
        super(1001L, message);
    }
    
}
