/*
 * Runnable that finishes its target as an Activity when type is 3; every other type does nothing.
 */
package com.valdenix.hcesdk.actions;

import android.app.Activity;

/**
 * Runs after a bank card was removed and the "Removed" toast had time to show: closes the card
 * detail screen (type 3).
 */
public final class PostRemoveTask implements Runnable {
    public final Object target;
    public final int type;

    public PostRemoveTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // For type 3 the target must be an Activity, otherwise the cast throws ClassCastException.
        if (type == 3) {
            ((Activity) target).finish();
        }
    }
}
