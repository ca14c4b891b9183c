/*
 * One process-wide map that callers fill and empty directly through HashMap's own methods.
 */
package com.valdenix.hcesdk.util;

import java.util.HashMap;

/**
 * Values of the payment in progress; cleared when the payment flow ends.
 */
public class PayStateManager extends HashMap<String, Object> {
    private static final PayStateManager INSTANCE = new PayStateManager();

    public static PayStateManager getInstance() {
        return INSTANCE;
    }
}
