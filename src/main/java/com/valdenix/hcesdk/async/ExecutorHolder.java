/*
 * One shared single-thread executor, so work submitted through INSTANCE runs one task at a time,
 * in submission order, on one background thread.
 */
package com.valdenix.hcesdk.async;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background executor that analysis work runs on.
 */
public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    public final Executor executor = Executors.newSingleThreadExecutor();
}
