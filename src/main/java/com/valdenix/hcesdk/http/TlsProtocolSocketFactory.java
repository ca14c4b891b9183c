/*
 * Wraps a delegate SSLSocketFactory. Every createSocket variant gets a socket from the delegate,
 * casts it to SSLSocket, and replaces its enabled protocols with the list passed twice through
 * ensureProtocol. The cipher suite queries are forwarded unchanged. ensureProtocol prepends a
 * protocol name only when the array lacks it, so a name that is already enabled is not added a
 * second time.
 */
package com.valdenix.hcesdk.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps another factory and makes sure the required protocols are enabled on every socket it creates.
 */
public class TlsProtocolSocketFactory extends SSLSocketFactory {
    /**
     * Must be non-null before any call, since every method dereferences it without a check; it is
     * public and non-final, so it can be replaced after construction.
     */
    public SSLSocketFactory delegate;

    @Override // javax.net.ssl.SSLSocketFactory
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The cast throws ClassCastException if the delegate returns a plain Socket rather than an
        // SSLSocket.
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(socket, host, port, autoClose);
        // The inner call's result feeds the outer one, so if both names are missing and differ,
        // the outer name ends up first: from {A} the inner step gives {P1, A} and the outer step
        // gives {P2, P1, A}. setEnabledProtocols rejects names the socket does not support with
        // IllegalArgumentException.
        sslSocket.setEnabledProtocols(ensureProtocol("", ensureProtocol("", sslSocket.getEnabledProtocols())));
        return sslSocket;
    }

    public TlsProtocolSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the protocols with the given one put in front if it is missing.
     */
    public final String[] ensureProtocol(String protocol, String[] protocols) {
        // The scan covers the whole array and does not stop at the first match.
        boolean found = false;
        for (String enabled : protocols) {
            if (enabled.equals(protocol)) {
                found = true;
            }
        }
        if (!found) {
            // Example: protocols {A, B} without C give a new array of length 3, {C, A, B}; the
            // input array itself is left unchanged.
            String[] extended = new String[protocols.length + 1];
            extended[0] = protocol;
            System.arraycopy(protocols, 0, extended, 1, protocols.length);
            protocols = extended;
        }
        return protocols;
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override // javax.net.ssl.SSLSocketFactory
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket() throws IOException {
        // Even the unconnected socket gets its protocol list set here, before the caller connects
        // it.
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket();
        sslSocket.setEnabledProtocols(ensureProtocol("", ensureProtocol("", sslSocket.getEnabledProtocols())));
        return sslSocket;
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(host, port);
        sslSocket.setEnabledProtocols(ensureProtocol("", ensureProtocol("", sslSocket.getEnabledProtocols())));
        return sslSocket;
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(host, port, localAddress, localPort);
        sslSocket.setEnabledProtocols(ensureProtocol("", ensureProtocol("", sslSocket.getEnabledProtocols())));
        return sslSocket;
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(InetAddress address, int port) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(address, port);
        sslSocket.setEnabledProtocols(ensureProtocol("", ensureProtocol("", sslSocket.getEnabledProtocols())));
        return sslSocket;
    }

    @Override // javax.net.SocketFactory
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket sslSocket = (SSLSocket) this.delegate.createSocket(address, port, localAddress, localPort);
        sslSocket.setEnabledProtocols(ensureProtocol("", ensureProtocol("", sslSocket.getEnabledProtocols())));
        return sslSocket;
    }
}
