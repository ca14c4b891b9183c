/*
 * Installs one shared instance as the process-wide default uncaught exception handler, remembering
 * the handler it replaced. On a crash it logs the message, reportCrash records a "crash"
 * VerifyBehavior with the exception class, the top frame's class and method and up to five frames,
 * requests a monitor-log upload and waits a second, and then the remembered handler runs. init
 * must come first because reportCrash uses the context it stores, and disable puts the remembered
 * handler back.
 */
package com.alipay.drabelio.crash;

import android.content.Context;

import com.alipay.mobile.security.bio.log.VerifyBehavior;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.local.monitorlog.MonitorLogService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.valdenix.hcesdk.text.StringHelper;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {
    private static CrashHandler2 instance;
    private Context context;
    /**
     * Called after each report so normal crash handling still runs; null if nothing was installed
     * before init.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private boolean handlerEnabled = false;
    private boolean reportEnabled = true;

    public static CrashHandler2 getInstance() {
        if (instance == null) {
            synchronized (CrashHandler2.class) {
                if (instance == null) {
                    synchronized (CrashHandler2.class) {
                        instance = new CrashHandler2();
                    }
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context2) {
        this.handlerEnabled = true;
        BioLog.i("ZLZCrashHandler", "init enable");
        this.context = context2.getApplicationContext();
        // Without this check a second init would store this instance as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (this != Thread.getDefaultUncaughtExceptionHandler()) {
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Does nothing unless init has run and no disable has followed it.
     */
    public synchronized void disable() {
        if (this.handlerEnabled) {
            this.handlerEnabled = false;
            BioLog.d("ZLZCrashHandler", "disable crash handler");
            Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        StringBuilder sb2 = StringHelper.newBuilder("crash point: uncaught Exception ");
        sb2.append(th.getLocalizedMessage());
        BioLog.i("crashHandler", sb2.toString());
        reportCrash(th);
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }

    private void reportCrash(Throwable th) {
        try {
            VerifyBehavior verifyBehavior = new VerifyBehavior();
            verifyBehavior.setSeedID("crash");
            verifyBehavior.getExtParams().put("name", th.getClass().getCanonicalName());
            String methodName;
            String className;
            StackTraceElement[] stackTraceElementArr;
            // When a cause is present, method, class and detail come from the cause's stack, while
            // name keeps the outer exception's class.
            if (th.getCause() == null) {
                // An empty stack trace makes this index throw, and the catch below only logs it.
                methodName = th.getStackTrace()[0].getMethodName();
                className = th.getStackTrace()[0].getClassName();
                verifyBehavior.getExtParams().put("method", methodName);
                verifyBehavior.getExtParams().put("class", className);
                stackTraceElementArr = th.getStackTrace();
            } else {
                methodName = th.getCause().getStackTrace()[0].getMethodName();
                className = th.getCause().getStackTrace()[0].getClassName();
                verifyBehavior.getExtParams().put("method", methodName);
                verifyBehavior.getExtParams().put("class", className);
                stackTraceElementArr = th.getCause().getStackTrace();
            }
            // Keep at most the first five stack frames
            StringBuilder sb2 = new StringBuilder();
            int length = stackTraceElementArr.length;
            int index = 0;
            int count = 0;
            // For example, a 12-frame trace appends frames 0 to 4 and stops when count reaches 5,
            // while a 3-frame trace ends when index reaches 3; frames are joined with no
            // separator.
            while (true) {
                if (index >= length) {
                    break;
                }
                StackTraceElement stackTraceElement = stackTraceElementArr[index];
                count++;
                sb2.append(stackTraceElement.toString());
                if (count >= 5) {
                    break;
                }
                index++;
            }
            verifyBehavior.getExtParams().put("detail", sb2.toString());
            BioLog.i("ZLZCrashHandler", "name " + th.getClass().getCanonicalName() + " method " + methodName + " class " + className + " detail " + sb2.toString());
            BioServiceManager.getLocalService(this.context, MonitorLogService.class).trigUpload();
            // Holds the crashing thread for one second after the upload request and before the
            // previous handler is invoked; an interruption is caught and only logged.
            Thread.sleep(1000);
        } catch (Exception e) {
            BioLog.e("ZLZCrashHandler", e);
        }
    }

    private CrashHandler2() {
    }
}
