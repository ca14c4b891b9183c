/*
 * Checked exception with an optional message; callers must catch or declare it.
 */
package com.valdenix.hcesdk.exception;

public class NoActiveCardException extends Exception {

    public NoActiveCardException() {
    }

    public NoActiveCardException(String detailMessage) {
        super(detailMessage);
    }
}
