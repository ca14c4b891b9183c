/*
 * Lets a caller cancel an operation whose framework CancellationSignal may not exist yet; repeated
 * cancel calls have no further effect.
 */
package com.valdenix.hcesdk.signal;

import android.os.CancellationSignal;

/**
 * Holds a lazily created framework CancellationSignal. A cancel() that comes before the signal
 * exists is remembered in canceled, so the signal is cancelled as soon as it is created.
 */
public class CancelSignalHolder {
    public Object cancellationSignal;
    public boolean canceled;

    public void cancel() {
        Object signal;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            signal = cancellationSignal;
        }
        // The signal is cancelled outside the lock, so its listeners do not run while this object
        // is held; later calls return early because canceled is already set.
        if (signal != null) {
            ((CancellationSignal) signal).cancel();
        }
    }
}
