/*
 * Supplies threads whose names combine a fixed text with a shared atomic counter starting at 1, so
 * threads created concurrently still get distinct numbers.
 */
package com.valdenix.hcesdk.device;

import com.valdenix.hcesdk.text.StringHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringHelper.newBuilder("LogThreadPool background executor").append(this.threadCounter.getAndIncrement()).toString());
    }
}
