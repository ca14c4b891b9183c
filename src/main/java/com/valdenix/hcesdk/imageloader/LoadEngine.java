/*
 * Holds the loader's executors and shared state: executors come from the config, and
 * refreshExecutors replaces a default executor that has been shut down with a new pool built from
 * the config's size, priority and processing type. Also holds pause, stop and cancel flags,
 * per-URL locks, a view-id-to-URL map and a separate cached pool.
 */
package com.valdenix.hcesdk.imageloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

public class LoadEngine {
    public final ImageLoaderConfig configuration;
    /**
     * Weak keys, so an entry can vanish once its URL string is no longer strongly referenced
     * elsewhere; the map itself is unsynchronized.
     */
    public final Map<String, ReentrantLock> urlLocks = new WeakHashMap();
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Object lock = new Object();
    public Executor taskExecutor;
    public Executor taskExecutorForCached;
    /**
     * Unbounded cached pool at priority 5, its threads named "uil-pool-d-N-thread-M" with N from
     * the shared pool counter.
     */
    public Executor cachedExecutor = Executors.newCachedThreadPool(new ExecutorFactory.NamedThreadFactory(5, "uil-pool-d-"));
    public final Map<Integer, String> viewIdToUrl = Collections.synchronizedMap(new HashMap());

    public LoadEngine(ImageLoaderConfig configuration) {
        this.configuration = configuration;
        this.taskExecutor = configuration.taskExecutor;
        this.taskExecutorForCached = configuration.taskExecutorForCached;
    }

    // Recreates the default executors if they were shut down
    public final void refreshExecutors() {
        // customExecutor is tested first, so a caller-supplied executor is never cast; a default
        // one must be an ExecutorService, and each replacement gets a fresh pool number.
        if (!this.configuration.customExecutor && ((ExecutorService) this.taskExecutor).isShutdown()) {
            ImageLoaderConfig imageLoaderConfig = this.configuration;
            this.taskExecutor = ExecutorFactory.createExecutor(imageLoaderConfig.threadPoolSize, imageLoaderConfig.threadPriority, imageLoaderConfig.tasksProcessingType);
        }
        if (!this.configuration.customExecutorForCached && ((ExecutorService) this.taskExecutorForCached).isShutdown()) {
            ImageLoaderConfig imageLoaderConfig2 = this.configuration;
            this.taskExecutorForCached = ExecutorFactory.createExecutor(imageLoaderConfig2.threadPoolSize, imageLoaderConfig2.threadPriority, imageLoaderConfig2.tasksProcessingType);
        }
    }
}
