/*
 * Runs a Callable on whatever thread executes this runnable and passes the result or exception
 * through ResultDispatcher to a PendingResultSource.
 */
package com.valdenix.hcesdk.dispatch;

import com.valdenix.hcesdk.async.PendingResultSource;

import java.util.concurrent.Callable;

/**
 * Runs a callable and completes the source with its value or exception.
 */
public class CallableRunnable<T> implements Runnable {
    public final ResultDispatcher dispatcher;
    public final PendingResultSource<T> source;
    public final Callable<T> callable;

    public CallableRunnable(ResultDispatcher dispatcher, PendingResultSource<T> source, Callable<T> callable) {
        this.dispatcher = dispatcher;
        this.source = source;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            dispatcher.deliver(source, callable.call());
        } catch (Exception e) {
            // Checked and unchecked exceptions from call() both become the source's exception; an
            // Error is not caught here.
            dispatcher.fail(source, e);
        }
    }
}
