/*
 * Holds a target and a type and acts on them when the runnable runs.
 */
package com.valdenix.hcesdk.delayed;

import android.app.Activity;

/**
 * Posted after a success toast: type 2 closes the screen that showed it.
 */
public final class DelayedActionRunnable implements Runnable {
    public final Object target;
    public final int type;

    public DelayedActionRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // Only type 2 does anything; its target must then be an Activity, or the cast throws
        // ClassCastException.
        if (type == 2) {
            ((Activity) target).finish();
        }
    }
}
