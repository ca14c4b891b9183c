/*
 * Runs one of four tasks chosen by the action code. Codes 0 to 2 update a liveness screen, dismiss
 * the history loading indicator, or dismiss a card fragment's loading indicator. Any other code
 * runs the cleanup loop of a connection pool. On each pass the loop scans the pool's connections
 * under the pool's lock, evicts at most one idle connection, closes its socket after the lock is
 * released, and then waits on the pool until the next eviction is due. It returns only after
 * clearing cleanupRunning when the pool holds no connections.
 */
package com.valdenix.hcesdk.liveness;

import com.valdenix.hcesdk.card.UnionPayOpenCardFragment;
import com.valdenix.hcesdk.net.IoUtils;
import com.valdenix.hcesdk.pool.ConnectionHolder;
import com.valdenix.hcesdk.pool.PooledConnections;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import java.util.Iterator;
import java.util.Objects;

import my.gov.norlenix.paybills.history.HistoryActivityNew;

public final class ExecutorTaskRunnable implements Runnable {

    public final int action;
    public final Object target;

    public ExecutorTaskRunnable(Object liveness, int action) {
        this.action = action;
        this.target = liveness;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0:
                FaceLivenessMatchingHMS liveness = (FaceLivenessMatchingHMS) this.target;
                liveness.tvInstruction.setText(R.string.instruction_liveness_mlkit_hold);
                liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                break;

            case 1:
                HistoryActivityNew historyActivity = (HistoryActivityNew) this.target;

                historyActivity.dismissLoading();
                break;

            case 2:
                UnionPayOpenCardFragment fragment = (UnionPayOpenCardFragment) this.target;
                fragment.dismissLoading();
                break;
            default:
                PooledConnections queue = (PooledConnections) this.target;
                // Fails fast with NullPointerException when no pool was given, before any locking.
                Objects.requireNonNull(queue);
                // Evicts idle connections and waits until the next one is due; stops once nothing is left.
                while (true) {
                    long nanos = System.nanoTime();
                    long nextCleanup;
                    ConnectionHolder longestAllocation = null;
                    boolean evicted = false;
                    // Counting, choosing and removing happen in one synchronized block on the
                    // pool, so the holder removed is the one picked in this scan.
                    synchronized (queue) {
                        // Starts below any real idle time, so the first idle connection always
                        // becomes the current longest.
                        long allocationDuration = Long.MIN_VALUE;
                        int idleConnections = 0;
                        int inUseConnections = 0;
                        Iterator iterator = queue.connections.iterator();

                        while (iterator.hasNext()) {
                            ConnectionHolder allocation = (ConnectionHolder) iterator.next();
                            // A connection with any active allocation counts as in use and is
                            // never a candidate for eviction.
                            if (queue.activeAllocationCount(allocation, nanos) > 0) {
                                ++inUseConnections;
                            } else {
                                ++idleConnections;
                                long idleDurationNs = nanos - allocation.idleAtNanos;
                                if (idleDurationNs > allocationDuration) {
                                    allocationDuration = idleDurationNs;
                                    longestAllocation = allocation;
                                }
                            }
                        }

                        // Evicts when the longest idle time has reached keepAliveNanos or there
                        // are more idle connections than allowed; nextCleanup of 0 makes the loop
                        // rescan at once without waiting.
                        if (allocationDuration >= queue.keepAliveNanos || idleConnections > queue.maxIdleConnections) {
                            queue.connections.remove(longestAllocation);
                            evicted = true;
                            nextCleanup = 0L;
                        } else if (idleConnections > 0) {
                            // Waits until the longest-idle connection would expire; for example,
                            // with keepAliveNanos of 300 s and 120 s idle, the wait is 180 s.
                            nextCleanup = queue.keepAliveNanos - allocationDuration;
                        } else if (inUseConnections > 0) {
                            // Only busy connections remain, so none can expire sooner than a full
                            // keep-alive period.
                            nextCleanup = queue.keepAliveNanos;
                        } else {
                            // The flag is cleared while the lock is still held, in the same step
                            // that decides the loop ends.
                            queue.cleanupRunning = false;
                            nextCleanup = -1L;
                        }
                    }
                    if (evicted) {
                        // The socket is closed after the synchronized block, so the close does not
                        // run while the pool's lock is held.
                        IoUtils.closeQuietly(longestAllocation.socket);
                    }
                    if (nextCleanup == -1L) {
                        return;
                    }
                    if (nextCleanup > 0L) {
                        // Object.wait takes milliseconds plus leftover nanoseconds; for example,
                        // 1,500,000 ns becomes 1 ms and 500,000 ns.
                        long millis = nextCleanup / 1000000L;
                        long nanos_1 = nextCleanup - 1000000L * millis;
                        synchronized (queue) {
                            try {
                                // A notify on the pool or an interrupt ends the wait early, and in
                                // either case the loop rescans.
                                queue.wait(millis, (int) nanos_1);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
        }
    }
}
