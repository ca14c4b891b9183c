/*
 * Holds one shared ResultDispatcher; the private constructor stops the class from being
 * instantiated.
 */
package com.valdenix.hcesdk.async;

import com.valdenix.hcesdk.dispatch.ResultDispatcher;

public final class PendingResults {
    public static final ResultDispatcher DISPATCHER = new ResultDispatcher();

    private PendingResults() {
    }
}
