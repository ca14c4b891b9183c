// Stand-in for Firebase Performance (com.google.firebase.perf): no network tracing; the connection is returned as given.
package com.google.firebase.perf.network;

import java.net.URLConnection;

public class FirebasePerfUrlConnection {
    public static URLConnection instrument(URLConnection connection) {
        return connection;
    }
}
