/*
 * Puts one shared handler in front of whatever default uncaught exception handler was installed.
 * init installs it once and remembers the previous handler; on a crash it logs the thread name and
 * records the throwable through CrashlyticsUtils, then passes the same thread and throwable on.
 */
package my.gov.norlenix.paybills.utils;

import android.app.Application;
import android.content.Context;

/**
 * Uncaught exception handler of the app: records the crash, then hands it on to the handler that was
 * installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Application application) {
        // Skipping when already installed keeps a second init from saving this handler as its own
        // successor, which would make uncaughtException call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        CrashlyticsUtils.log("Crash on thread " + t.getName());
        CrashlyticsUtils.recordException(e);
        // With no earlier handler nothing more is done here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
