/*
 * Builds the main-thread Scheduler through a nested holder class: mainScheduler is read from
 * MainThreadHolder while Schedulers initializes, with a null check and ExceptionHelper.propagate
 * around the read.
 */
package com.valdenix.hcesdk.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.valdenix.hcesdk.exceptions.ExceptionHelper;
import com.valdenix.hcesdk.reactive.Scheduler;

/**
 * Holds the scheduler that runs work on the Android main thread.
 */
public final class Schedulers {

    public static final Scheduler mainScheduler = createMainScheduler();

    private static Scheduler createMainScheduler() {
        try {
            // Reading this field triggers MainThreadHolder's static initializer, which creates the
            // Handler on Looper.getMainLooper().
            final Scheduler scheduler = MainThreadHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (final Throwable throwable) {
            // Any failure, including the null check above, is passed to ExceptionHelper.propagate
            // and its result thrown, so Schedulers fails to initialize.
            throw ExceptionHelper.propagate(throwable);
        }
    }

    public static final class MainThreadHolder {
        public static final Scheduler scheduler;

        static {
            scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
        }
    }
}
