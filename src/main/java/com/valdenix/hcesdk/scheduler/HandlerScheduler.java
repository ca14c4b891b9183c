/*
 * Runs scheduler work on an Android Handler by wrapping each Runnable in a HandlerRunnable and
 * posting it as a delayed Message. Direct schedule calls post with no token, while a HandlerWorker
 * tags its messages with itself so that dispose can drop all of its pending work at once. The
 * HandlerRunnable doubles as the returned Disposable, removing its own pending post on dispose.
 * Any Throwable from a task goes to ErrorReporter instead of the handler's thread.
 */
package com.valdenix.hcesdk.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.valdenix.hcesdk.disposable.Disposable;
import com.valdenix.hcesdk.disposableimpl.EmptyDisposable;
import com.valdenix.hcesdk.plugins.ErrorReporter;
import com.valdenix.hcesdk.reactive.Scheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(final Handler handler, final boolean async) {
        this.handler = handler;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, false);
    }

    @Override
    @SuppressLint("NewApi")
    public Disposable schedule(final Runnable run, final long delay, final TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        final HandlerRunnable scheduled = new HandlerRunnable(handler, run);
        // Message.obtain with a callback makes the handler run scheduled itself when the message
        // is delivered.
        final Message message = Message.obtain(handler, scheduled);

        // toMillis truncates, so a delay of 999 microseconds becomes 0 and the task is posted with
        // no delay.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile, so a dispose on one thread is seen by schedule on another.
         */
        public volatile boolean disposed;

        public HandlerWorker(final Handler handler, final boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi") // Async will only be true when the API is available to call this method.
        public Disposable schedule(final Runnable run, final long delay, final TimeUnit unit) {
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // A disposed worker accepts no new work and returns the shared empty disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            final HandlerRunnable scheduled = new HandlerRunnable(handler, run);

            final Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                // Asynchronous messages are not held back by synchronization barriers in the
                // looper's queue.
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposal state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every pending message whose obj is this worker, which covers all posts made
            // by schedule before the flag was set.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class HandlerRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public HandlerRunnable(final Handler handler, final Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                // Catching Throwable keeps a failing task from propagating into the Handler's
                // thread; ErrorReporter.report receives it instead.
                runnable.run();
            } catch (final Throwable t) {
                ErrorReporter.report(t);
            }
        }

        @Override
        public void dispose() {
            // Removing the callback cancels only a post that has not yet run; a task already
            // running finishes.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
