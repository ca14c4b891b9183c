package com.valdenix.hcesdk.util;

import android.os.SystemClock;

public class DelayHelper {
    private static final DelayHelper INSTANCE = new DelayHelper();

    public static DelayHelper getInstance() {
        return INSTANCE;
    }

    /** Blocks the calling thread for millis, ignoring interrupts. */
    public void sleep(long millis) {
        SystemClock.sleep(millis);
    }
}
