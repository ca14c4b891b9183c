/*
 * Defines five transaction types, each with a short code that toString returns and a slot in
 * VALUES at its index.
 */
package com.valdenix.hcesdk.model;

public final class TransactionType {

    /**
     * Declared before the constants because static fields initialize in textual order, and each
     * constructor writes into this array, which would still be null if declared later.
     */
    public static final TransactionType[] VALUES = new TransactionType[5];

    public static final TransactionType PURCHASE = new TransactionType("P", 0);
    public static final TransactionType BALANCE = new TransactionType("B", 1);
    public static final TransactionType INQUIRY = new TransactionType("I", 2);
    public static final TransactionType SUB_PURCHASE = new TransactionType("SP", 3);
    public static final TransactionType SUB_INQUIRY = new TransactionType("SI", 4);

    public TransactionType(String code, int index) {
        this.code = code;
        this.index = index;
        // The index must be 0 to 4 or this store throws, and a repeated index overwrites the
        // earlier entry.
        VALUES[index] = this;
    }

    public int index;
    public String code;

    /**
     * Returns the shared array itself, so writes through the result change VALUES.
     */
    public static TransactionType[] values() {
        return VALUES;
    }

    @Override
    public String toString() {
        return code;
    }

}
