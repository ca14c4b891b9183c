/*
 * Supplies TLS sockets restricted to recent protocol versions and stronger cipher suites. The
 * constructor gets an SSLContext from TlsUtils and initialises it with the given trust manager,
 * passing null for key managers and the random source. Every createSocket overload ends up in the
 * context's own socket factory, either directly or through the host/port overload, and then
 * configureSocket narrows the protocols and cipher suites. The suites left enabled on the most
 * recently created socket are remembered and reported as the supported list.
 */
package com.valdenix.hcesdk.tls;

import com.valdenix.hcesdk.logging.DebugLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {

    public static final String TAG = TlsSocketFactory.class.getSimpleName();
    /**
     * Assigned in the constructor; every createSocket call dereferences it.
     */
    public SSLContext sslContext = null;
    /**
     * Overwritten each time an SSL socket is created, so it reflects only the latest socket; it
     * stays null until the first one.
     */
    public String[] enabledCipherSuites = null;

    public TlsSocketFactory(X509TrustManager trustManager) throws NoSuchAlgorithmException,
            KeyManagementException, IllegalArgumentException {
        // Create the SSL context
        sslContext = TlsUtils.createSslContext();
        // Init the SSL context and set the trust manager
        sslContext.init(null, new X509TrustManager[]{trustManager}, null);
    }

    /**
     * Sets protocols first, then suites: if any secure suite is already enabled on the socket,
     * only those stay enabled; otherwise every enabled suite whose name contains a weak marker is
     * removed.
     */
    public final void configureSocket(final Socket socket) {
        DebugLog.d(TAG);
        // Enable supported protocols
        TlsUtils.enableTlsProtocols((SSLSocket)socket);

        DebugLog.d(TAG);
        // Fall back to filtering out weak suites only when none of the secure suites is available
        if (socket != null && !TlsUtils.enableCipherSuites((SSLSocket)socket, TlsUtils.secureCipherSuites)) {
            TlsUtils.disableCipherSuites((SSLSocket)socket, TlsUtils.weakCipherSuites);
        }
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        DebugLog.d(TAG);
        Socket socket = sslContext.getSocketFactory().createSocket(host, port);
        if(socket instanceof SSLSocket) {
            configureSocket(socket);
            // The clone keeps the stored array separate from the one handed back by the socket.
            enabledCipherSuites = ((SSLSocket)socket).getEnabledCipherSuites().clone();
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Always empty, whatever sockets have been created.
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        // Before any socket exists this returns an empty array rather than null.
        return (enabledCipherSuites != null)?enabledCipherSuites:(new String[0]);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        // Converts the address to its textual IP so the host/port overload, with its
        // configuration, is reused.
        return createSocket(inetAddress.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        DebugLog.d(TAG);
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        Socket handshakenSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if(handshakenSocket instanceof SSLSocket) {
            configureSocket(handshakenSocket);
            enabledCipherSuites = ((SSLSocket)handshakenSocket).getEnabledCipherSuites().clone();
        }
        return handshakenSocket;
    }
}
