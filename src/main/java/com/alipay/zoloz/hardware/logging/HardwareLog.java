/*
 * Static logging facade. debug and error prefix the tag with "HD_" and route through a single
 * LogcatLogger. That logger puts the current thread name in brackets before the message and writes
 * it to Logcat.
 */
package com.alipay.zoloz.hardware.logging;

import android.util.Log;

import com.valdenix.hcesdk.text.StringHelper;

public final class HardwareLog {

    private static BaseLog impl = new LogcatLogger();

    public static void debug(String module, String log) {
        impl.debugIfEnabled("HD_" + module, log);
    }

    public static void error(String module, String log) {
        impl.errorIfEnabled("HD_" + module, log);
    }

    public static final class LogcatLogger extends BaseLog {
        private LogcatLogger() {
        }

        @Override
        public int printDebug(String tag, String msg) {
            // For example, debug("Camera", "open") on thread main logs tag "HD_Camera" with
            // message "[main]open", with no space after the bracket.
            StringBuilder m = StringHelper.newBuilder("[");
            m.append(Thread.currentThread().getName());
            m.append("]");
            m.append(msg);
            String sb = m.toString();
            return Log.d(tag, sb);
        }

        @Override
        public int printError(String tag, String msg) {
            StringBuilder m = StringHelper.newBuilder("[");
            m.append(Thread.currentThread().getName());
            m.append("]");
            m.append(msg);
            String sb = m.toString();
            return Log.e(tag, sb);
        }
    }
}
