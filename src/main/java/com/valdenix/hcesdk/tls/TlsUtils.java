/*
 * Static helpers that pick the TLS version by Android API level and narrow a socket's enabled
 * cipher suites. Secure suites are matched by exact name against a fixed list. Weak ones are
 * matched by substring, so a single marker such as CBC removes every suite whose name contains it.
 * Both suite helpers change the socket only when at least one suite would remain, and their
 * boolean result reports whether they did.
 */
package com.valdenix.hcesdk.tls;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public abstract class TlsUtils {

    /**
     * Compared by exact equality with upper-cased names from the socket, so entries must be
     * written in upper case.
     */
    public static final String[] secureCipherSuites = {
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384"
    };

    /**
     * Substrings, not full names: TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA is dropped because it
     * contains CBC, and TLS_RSA matches suites starting with TLS_RSA_ but not TLS_ECDHE_RSA_ ones.
     */
    public static final String[] weakCipherSuites = {
            "TLS_RSA",
            "CBC",
            "TEA",
            "SHA0",
            "MD2",
            "MD4",
            "RIPEMD",
            "NULL",
            "RC4",
            "DES",
            "DESX",
            "DES40",
            "RC2",
            "MD5",
            "ANON",
            "TLS_EMPTY_RENEGOTIATION_INFO_SCSV"
    };

    /**
     * Create a SSLContext for TLS v1.3 (API 29 and above) or TLS v1.2
     * @throws NoSuchAlgorithmException
     */
    public static SSLContext createSslContext() throws NoSuchAlgorithmException {
        SSLContext sslContext = null;
        // Q is API 29; the name given to getInstance picks the protocol family, while
        // enableTlsProtocols separately sets which versions each socket enables.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sslContext = SSLContext.getInstance("TLSv1.3");
        } else {
            sslContext = SSLContext.getInstance("TLSv1.2");
        }
        return sslContext;
    }

    public static boolean enableCipherSuites(SSLSocket sslSocket, String[] cipherSuitesToEnable) {
        if (sslSocket == null) {
            return false;
        }
        String[] enabledCipherSuites = sslSocket.getEnabledCipherSuites();
        List<String> cipherSuites = new ArrayList<>();
        List<String> cipherSuitesToSearch = Arrays.asList(cipherSuitesToEnable);

        for (String cipherSuite:enabledCipherSuites) {

            // Locale.ENGLISH keeps upper-casing stable under locales such as Turkish; the socket's
            // original spelling is what gets kept.
            if (cipherSuitesToSearch.contains(cipherSuite.toUpperCase(Locale.ENGLISH))) {
                cipherSuites.add(cipherSuite);
            }
        }
        // When nothing matches, the socket keeps its current suites and false tells
        // configureSocket to fall back to removing weak suites.
        if (!cipherSuites.isEmpty()) {
            sslSocket.setEnabledCipherSuites(cipherSuites.toArray(new String[cipherSuites.size()]));
            return true;
        }
        return false;
    }

    public static boolean disableCipherSuites(SSLSocket sslSocket, String[] cipherSuitesBeingUnused){
        if (sslSocket == null) {
            return false;
        }
        String[] cipherSuitesEnabled = sslSocket.getEnabledCipherSuites();
        List<String> filteredCipherSuites = new ArrayList<>();
        for(String cipher:cipherSuitesEnabled) {
            // Example: TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 contains no marker and is kept;
            // TLS_RSA_WITH_AES_128_GCM_SHA256 contains TLS_RSA and is dropped.
            boolean matchFound = false;
            String cipherUpperCase = cipher.toUpperCase(Locale.ENGLISH);
            for(String junkCipher:cipherSuitesBeingUnused) {
                if(cipherUpperCase.contains(junkCipher.toUpperCase(Locale.ENGLISH))) {
                    matchFound = true;
                    break;
                }
            }

            if(!matchFound) {
                filteredCipherSuites.add(cipher);
            }
        }
        // If every enabled suite matches a marker, the socket is left unchanged instead of getting
        // an empty list, and false is returned.
        if (!filteredCipherSuites.isEmpty()) {
            sslSocket.setEnabledCipherSuites(filteredCipherSuites.toArray(new String[filteredCipherSuites.size()]));
            return true;
        }
        return false;
    }

    public static void enableTlsProtocols(SSLSocket sslSocket) {
        if(sslSocket == null) {
            return;
        }

        // The two conditions are complementary, so exactly one runs: API 29 and above enable
        // TLSv1.3 and TLSv1.2, and lower levels enable only TLSv1.2.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] tlsProtocols = new String[2];
            tlsProtocols[0] = "TLSv1.3";
            tlsProtocols[1] = "TLSv1.2";
            sslSocket.setEnabledProtocols(tlsProtocols);
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String[] tlsProtocols = new String[1];
            tlsProtocols[0] = "TLSv1.2";
            sslSocket.setEnabledProtocols(tlsProtocols);
        }
    }
}
