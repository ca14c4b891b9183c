/*
 * Flushes each appender in the manager's map; it is submitted to the manager's executor, so
 * flushing runs off the caller's thread.
 */
package com.valdenix.hcesdk.logging;

import com.valdenix.hcesdk.appender.LogAppender;

public class FlushTask implements Runnable {

    public final LogManager manager;

    public FlushTask(LogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (LogAppender appender : manager.appenders.values()) {
            appender.flush();
        }
    }
}
