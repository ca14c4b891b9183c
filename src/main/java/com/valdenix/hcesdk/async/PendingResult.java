/*
 * Consumer side of a one-shot result: a latch of count 1 opens once PendingResultSource stores a
 * value or an exception. await blocks until then, while isComplete, getException and getResult
 * read the state without waiting.
 */
package com.valdenix.hcesdk.async;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * Result of background work that completes once, with a value or an exception.
 */
public class PendingResult<T> {
    /**
     * Package-private, like value and exception, so only PendingResultSource in this package can
     * complete it.
     */
    final CountDownLatch done = new CountDownLatch(1);
    /**
     * Volatile, so a reader on another thread sees the value without taking the source's lock.
     */
    volatile T value;
    volatile Exception exception;

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Blocks until complete; a failure is rethrown wrapped in ExecutionException.
     */
    public T await() throws ExecutionException, InterruptedException {
        done.await();
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        return value;
    }

    /**
     * Does not wait: before completion it returns null, and after a failure it throws
     * IllegalStateException wrapping the cause.
     */
    public T getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return value;
    }
}
