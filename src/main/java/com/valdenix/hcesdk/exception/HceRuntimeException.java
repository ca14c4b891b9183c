package com.valdenix.hcesdk.exception;

public final class HceRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;


    /**
     * Constructs a new instance of this class with no detail message.
     */
    public HceRuntimeException() {
    }

    /**
     * Constructs a new instance of this class with a detail message.
     *
     * @param detailMessage Specified detail message.
     */
    public HceRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
