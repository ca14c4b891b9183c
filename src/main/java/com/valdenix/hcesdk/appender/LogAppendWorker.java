/*
 * Runs a thread that takes queued log events one at a time; for each it looks up the provider and
 * appender registered under the event's message in the LogManager, sets the LogManager as the
 * provider's listener, has the provider turn the event into a payload, and writes the payload's
 * data to the appender.
 */
package com.valdenix.hcesdk.appender;

import android.os.Looper;

import com.valdenix.hcesdk.collector.EventRecord;
import com.valdenix.hcesdk.logging.LogEvent;
import com.valdenix.hcesdk.logging.LogManager;
import com.valdenix.hcesdk.collector.InfoPayload;
import com.valdenix.hcesdk.collector.LogProvider;

import java.util.concurrent.ArrayBlockingQueue;

public class LogAppendWorker extends Thread {

    public LogManager uploader;

    public ArrayBlockingQueue<LogEvent> queue;

    public boolean running = false;

    public LogAppendWorker(LogManager uploader, ArrayBlockingQueue<LogEvent> queue) {
        this.uploader = uploader;
        this.queue = queue;
    }


    /**
     * take blocks until an event arrives; an interrupt surfaces as InterruptedException, which is
     * not a RuntimeException and so ends run's loop.
     */
    public void processNext(ArrayBlockingQueue<LogEvent> queue) throws InterruptedException {
        if (queue == null){
            return;
        }

        LogEvent event = queue.take();

        // A message with no registered provider or appender leads to a NullPointerException, which
        // run prints and skips.
        LogProvider provider = uploader.providers.get(event.message);

        provider.setListener(uploader);

        // Every queued event must be an EventRecord; any other type throws ClassCastException
        // here.
        InfoPayload payload = provider.collect((EventRecord) event);

        LogAppender appender = uploader.appenders.get(event.message);

        appender.write(payload.data);

    }


    @Override
    public void run() {
        super.run();

        // Two below the main thread's priority but never below NORM_PRIORITY, e.g. a main thread
        // at 5 gives 3, which is raised to 5.
        int priority = Looper.getMainLooper().getThread().getPriority() - 2;

        this.setPriority(priority < Thread.NORM_PRIORITY ? Thread.NORM_PRIORITY : priority);

        try {
            // The loop runs while running is false. A RuntimeException from one event is printed
            // and skipped; any other Throwable ends it, and finally then sets running to true.
            while(!running) {
                 try {
                     processNext(queue);
                 } catch (RuntimeException e) {
                     e.printStackTrace();
                 }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
           running = true;
        }
    }
}
