/*
 * A stateless relay used by CallableRunnable: deliver completes the source with a value and fail
 * completes it with an exception, each by one direct call on the source.
 */
package com.valdenix.hcesdk.dispatch;

import com.valdenix.hcesdk.async.PendingResultSource;

/**
 * Delivers the outcome of a finished callable to its PendingResultSource.
 */
public class ResultDispatcher {

    public <T> void deliver(PendingResultSource<T> source, T value) {
        source.setResult(value);
    }

    public <T> void fail(PendingResultSource<T> source, Exception e) {
        source.setException(e);
    }
}
