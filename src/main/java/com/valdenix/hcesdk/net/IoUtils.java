package com.valdenix.hcesdk.net;

import java.net.Socket;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the socket, ignoring a null socket and any failure while closing.
     */
    public static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (Exception ignored) {
        }
    }
}
