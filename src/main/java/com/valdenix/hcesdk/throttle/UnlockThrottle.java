/*
 * Keeps a per-instance probe time and a class-wide status on one lazily created shared instance.
 */
package com.valdenix.hcesdk.throttle;

/**
 * Remembers when the face service was last probed, so an unavailable service is asked again at
 * most once per interval. One shared instance, kept in Holder.
 */
public class UnlockThrottle {
    /**
     * Static, so it belongs to the class rather than to Holder.instance; it starts at 0.
     */
    public static int status;

    /** elapsedRealtime of the last probe. */
    public long lastUnlockTime;

    /**
     * Holder.instance is created the first time Holder is touched, and class initialization
     * guarantees that happens once, even across threads.
     */
    public static class Holder {
        public static final UnlockThrottle instance = new UnlockThrottle();
    }
}
