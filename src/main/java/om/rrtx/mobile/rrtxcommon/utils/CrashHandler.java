/*
 * Process-wide handler for uncaught exceptions, held as one eagerly created instance. init records
 * the previous default handler and installs this one, so nothing is caught before init runs. On a
 * crash, the exception text and its stack frames are joined into one string and handed to the
 * callback if there is one. Then every activity is finished and the process exits with status 0.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";
    private static CrashHandler INSTANCE = new CrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;//默认的异常处理器

    private Application app;

    private ExceptionCallback mExceptionCallback;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        StringBuffer sb = new StringBuffer("Exception:");
        sb.append(ex.toString());
        // Frames are appended back to back with no separator between them.
        for (StackTraceElement s : ex.getStackTrace()) {
            Objects.toString(s);
            sb.append(s);
        }
        if (mExceptionCallback != null) {
            mExceptionCallback.exceptionReport(sb.toString());
        }
        return true;
    }

    public void init(Context context, Application application, ExceptionCallback exceptionCallback) {
        app = application;
        mContext = context;
        mExceptionCallback = exceptionCallback;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        // handleException returns false only for a null throwable, so a non-null one never reaches
        // the previous handler.
        if (!handleException(e) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        } else {
            ActivityController.getInstance().finishAllActivity();
            System.exit(0);

        }
    }

    public interface ExceptionCallback {
        void exceptionReport(String string);
    }
}
