/*
 * Gates debug and error output on a minimum level and delegates the printing to subclass methods.
 * It returns their result, or -1 when a message is suppressed.
 */
package com.alipay.zoloz.hardware.logging;

import android.util.Log;

public abstract class BaseLog {

    private int level;

    public BaseLog() {
        // VERBOSE is the lowest priority, and nothing in this class changes level, so both checks
        // pass.
        this.level = Log.VERBOSE;
    }

    public int debugIfEnabled(String tag, String msg) {
        if (this.level <= Log.DEBUG) {
            return printDebug(tag, msg);
        }
        return -1;
    }

    public int errorIfEnabled(String tag, String msg) {
        if (this.level <= Log.ERROR) {
            return printError(tag, msg);
        }
        return -1;
    }

    public abstract int printDebug(String tag, String msg);

    public abstract int printError(String tag, String msg);
}
