/*
 * Holds the pool's connections and limits; activeAllocationCount prunes one connection's collected
 * callers and reports how many remain.
 */
package com.valdenix.hcesdk.pool;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Connection pool state read by the cleanup loop: connections idle longer than keepAliveNanos,
 * or beyond maxIdleConnections, are evicted.
 */
public class PooledConnections {
    public final Deque<ConnectionHolder> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public boolean cleanupRunning;

    public PooledConnections(int maxIdleConnections, long keepAliveNanos) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = keepAliveNanos;
    }

    /**
     * Drops allocations whose callers were garbage collected and returns how many remain. A
     * connection left with none becomes idle as of {@code now}.
     */
    public int activeAllocationCount(ConnectionHolder connection, long now) {
        Iterator<Reference<Object>> iterator = connection.allocations.iterator();
        while (iterator.hasNext()) {
            // A cleared reference means its caller was collected without releasing the connection,
            // so the entry is dropped.
            if (iterator.next().get() == null) {
                iterator.remove();
                if (connection.allocations.isEmpty()) {
                    // Stamped only when a removal empties the list, and set a full keepAliveNanos
                    // in the past, so the connection already looks idle for the whole keep-alive;
                    // e.g. now 10_000 and keepAlive 300 give 9_700.
                    connection.idleAtNanos = now - keepAliveNanos;
                }
            }
        }
        return connection.allocations.size();
    }
}
