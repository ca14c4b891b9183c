/*
 * Eager singleton that keeps one card flag string for the whole process.
 */
package com.valdenix.hcesdk.store;

/**
 * Process-wide holder of the last card flag ("true"/"false") set on the card status screen.
 */
public class CardFlagStore {
    private static final CardFlagStore INSTANCE = new CardFlagStore();

    /**
     * volatile, so a flag set on one thread is seen by reads on any other thread.
     */
    private volatile String cardFlag;

    public static CardFlagStore getInstance() {
        return INSTANCE;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag;
    }
}
