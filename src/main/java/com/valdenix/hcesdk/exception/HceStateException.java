package com.valdenix.hcesdk.exception;

/**
 * An {@link IllegalStateException} carrying a detail message.
 */
public final class HceStateException extends IllegalStateException {

    private static final long serialVersionUID = 1644750035281290266L;

    /**
     * Constructs a new HceStateException with the specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public HceStateException(String detailMessage) {
        super(detailMessage);
    }
}
