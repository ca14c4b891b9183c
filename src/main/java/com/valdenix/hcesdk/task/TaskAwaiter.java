/*
 * Static helper that blocks the calling thread on a PendingResult until it completes.
 */
package com.valdenix.hcesdk.task;

import com.valdenix.hcesdk.async.PendingResult;

import java.util.concurrent.ExecutionException;

/**
 * There are no instances: the private constructor leaves only the static await.
 */
public final class TaskAwaiter {

    private TaskAwaiter() {
    }

    /**
     * Blocks until the result completes; a failure is rethrown wrapped in ExecutionException.
     */
    public static <T> T await(PendingResult<T> result) throws ExecutionException, InterruptedException {
        return result.await();
    }
}
