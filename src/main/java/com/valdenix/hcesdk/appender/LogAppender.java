/*
 * Base for appenders that hold a Context; write takes one item and flush pushes out pending data.
 */
package com.valdenix.hcesdk.appender;

import android.content.Context;

public abstract class LogAppender {

    public Context context;


    public LogAppender(Context context) {
        this.context = context;
    }

    public abstract void write(String item);


    public abstract void flush();

}
