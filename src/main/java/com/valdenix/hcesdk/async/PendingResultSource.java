/*
 * Completes its PendingResult once, with either a value or an exception; later calls of either
 * kind are ignored.
 */
package com.valdenix.hcesdk.async;

/**
 * Producer side of a PendingResult; only the first completion counts.
 */
public class PendingResultSource<T> {
    public final PendingResult<T> result = new PendingResult<>();

    /**
     * Synchronized, so the completeness check and the write happen as one step even with two
     * producers.
     */
    public synchronized void setResult(T value) {
        if (!result.isComplete()) {
            result.value = value;
            // The value is written before the latch opens, so a thread released by await sees it.
            result.done.countDown();
        }
    }

    public synchronized void setException(Exception e) {
        if (!result.isComplete()) {
            result.exception = e;
            result.done.countDown();
        }
    }
}
