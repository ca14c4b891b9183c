/*
 * Builds fixed-size thread pools whose task queue is chosen by a processing type, with non-daemon
 * threads named from a global pool counter and a per-pool thread counter.
 */
package com.valdenix.hcesdk.imageloader;

import com.valdenix.hcesdk.queue.LifoBlockingDeque;
import com.valdenix.hcesdk.text.StringHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorFactory {
    /**
     * Core and maximum sizes are both threadCount, so the pool stays fixed; type 2 queues tasks in
     * a LifoBlockingDeque and any other value in an unbounded LinkedBlockingQueue.
     */
    public static Executor createExecutor(int threadCount, int priority, int tasksProcessingType) {
        return new ThreadPoolExecutor(threadCount, threadCount, 0, TimeUnit.MILLISECONDS, tasksProcessingType == 2 ? new LifoBlockingDeque<>() : new LinkedBlockingQueue<>(), new NamedThreadFactory(priority, "uil-pool-"));
    }

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so each new factory takes the next pool number across all prefixes; the first
         * factory created gives names like "uil-pool-1-thread-1".
         */
        public static final AtomicInteger poolCounter = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;
        public final int priority;
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        public NamedThreadFactory(int priority, String name) {
            this.priority = priority;
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = StringHelper.builderOf(name).append(poolCounter.getAndIncrement()).append("-thread-").toString();
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(this.group, r, this.namePrefix + this.threadCounter.getAndIncrement(), 0);
            // New threads inherit daemon status from their creator, so this keeps pool threads
            // non-daemon either way.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            t.setPriority(this.priority);
            return t;
        }
    }
}
