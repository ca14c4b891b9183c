/*
 * Per-connection record for the pool: PooledConnections prunes allocations from it and stamps
 * idleAtNanos when the last one goes.
 */
package com.valdenix.hcesdk.pool;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * One pooled connection: its socket, the calls currently using it, and when it last became idle.
 */
public class ConnectionHolder {
    public final Socket socket;
    public final List<Reference<Object>> allocations = new ArrayList<>();
    /**
     * Long.MAX_VALUE while the connection is not yet idle.
     */
    public long idleAtNanos = Long.MAX_VALUE;

    public ConnectionHolder(Socket socket) {
        this.socket = socket;
    }
}
