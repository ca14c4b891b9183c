/*
 * Callback contract whose single no-argument method, cdcvmNotAcquired, signals that event.
 */
package com.valdenix.hcesdk.api.listeners;

/**
 * <p>CD CVM Notifier</p>
 */

public interface CDCVMNotifier {
    void cdcvmNotAcquired();
}
