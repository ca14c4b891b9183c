/*
 * Collects log events into a bounded queue that a daemon worker thread drains, and keeps the
 * appenders, providers and uploader factory that the tasks use. The constructor picks the uploader
 * factory from manifest metadata, registers the behavior appender and provider, builds a bounded
 * thread pool and submits a first flush. append restarts the worker when needed before enqueuing.
 * flush and the cleanup task reach the manager's public fields directly.
 */
package com.valdenix.hcesdk.logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valdenix.hcesdk.appender.BehaviorAppender;
import com.valdenix.hcesdk.appender.LogAppendWorker;
import com.valdenix.hcesdk.appender.LogAppender;
import com.valdenix.hcesdk.provider.BehaviorConfig;
import com.valdenix.hcesdk.provider.BehaviorProvider;
import com.valdenix.hcesdk.provider.LogProvider;
import com.valdenix.hcesdk.upload.DefaultLogCreator;
import com.valdenix.hcesdk.upload.LogCreator;
import com.valdenix.hcesdk.upload.LogUploader;
import com.valdenix.hcesdk.device.ExecutorConfig;
import com.valdenix.hcesdk.device.LogThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogManager implements LogWriter {

    /**
     * Capacity is 256 events, set in the constructor.
     */
    public ArrayBlockingQueue<LogEvent> eventQueue;

    public Map<String, LogAppender> appenders = new HashMap<>();

    public AppenderFactory appenderFactory;
    public Map<String, LogProvider<?>> providers = new HashMap<>();
    public LogUploader cleaner = null;
    public LogCreator cleanerFactory;
    public ExecutorService executor;
    public Context context;
    public LogAppendWorker appendWorker;

    public LogManager(Context context) {
        this.context = context;
        appenderFactory = new AppenderFactory(context);
        eventQueue = new ArrayBlockingQueue<>(256);
        String creator = null;
        try {
            ApplicationInfo appInfo = this.context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metaData bundle or any other lookup failure is caught, and creator then
            // stays null.
            creator = appInfo.metaData.getString("ZLOG_CREATER");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // An empty or absent name selects DefaultLogCreator.
        if (TextUtils.isEmpty(creator)) {
            cleanerFactory = new DefaultLogCreator();
        } else {
            try {
                // The class needs a public no-argument constructor and must be a LogCreator. If
                // loading, instantiation or the cast fails, the default factory is used instead.
                cleanerFactory = (LogCreator) Class.forName(creator).newInstance();
            } catch (Exception e) {
                cleanerFactory = new DefaultLogCreator();
            }
        }

        appenders.put("behavior", new BehaviorAppender(context, appenderFactory,
                null));
        providers.put("behavior", new BehaviorProvider(new BehaviorConfig(context)));

        final int CPU_COUNT = ExecutorConfig.CORE_POOL_SIZE;
        final int KEEP_ALIVE = 60;
        // At most 60 tasks wait; when the queue is full, DiscardOldestPolicy drops the oldest
        // waiting task to admit the new one.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(60);
        executor = new ThreadPoolExecutor(ExecutorConfig.CORE_POOL_SIZE, ExecutorConfig.MAX_POOL_SIZE, KEEP_ALIVE,
                TimeUnit.SECONDS, queue, new LogThreadFactory(), new
                ThreadPoolExecutor.DiscardOldestPolicy());

        // This must come after the executor is built, because flush submits to it.
        flush();

    }

    @Override
    public void append(LogEvent event) {
        // Workers are created lazily and replaced after they stop. Daemon status keeps the worker
        // from holding the process open.
        if (appendWorker == null || appendWorker.stopped) {
            appendWorker = null;
            appendWorker = new LogAppendWorker(this, eventQueue);
            appendWorker.setDaemon(true);
            appendWorker.setName("MonitorLogAppendWorker");
            appendWorker.start();
        }
        try {
            // ArrayBlockingQueue.add throws IllegalStateException when the queue holds 256 events,
            // instead of returning false. Either failure is swallowed below, so the event is
            // dropped without notice.
            if (!eventQueue.add(event)) {
                throw new RuntimeException("add log event to queue fail" + ", current size: " + eventQueue.size());
            }
        } catch (Throwable ignore) {
        }
    }

    @Override
    public String getName() {
        return appenderFactory.name;
    }

    @Override
    public synchronized void flush() {
        if (appenders != null) {
            // The string is only the result value of the returned Future; it does not name the
            // task.
            executor.submit(new FlushTask(this), "behavior-flush");
        }
    }


}
