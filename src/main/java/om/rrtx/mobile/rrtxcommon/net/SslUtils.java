/*
 * Builds TLS socket factories that trust the X.509 certificates read from the given streams. Both
 * methods load each stream into an empty in-memory key store under a numbered alias, build trust
 * managers from that store and return a TLS context's socket factory. Any exception is printed and
 * turns into a null result. SSLContext asks for the BC provider, also builds key managers from the
 * store and leaves the streams open. getSSLSocketFactory uses the default provider, passes no key
 * managers and closes each stream after reading it.
 */
package om.rrtx.mobile.rrtxcommon.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslUtils {
    /**
     * 根据证书流创建SSLSocketFactory
     *
     * @param is 证书流
     * @return SSLSocketFactory，失败时返回null
     */
    public static SSLSocketFactory SSLContext(InputStream... is) {
        try {

            // Asking for the BC provider by name throws if no such provider is registered, which
            // ends in the null return.
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509", "BC");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store rather than reading one.
            keyStore.load(null);

            for (int i = 0; i < is.length; i++) {
                InputStream inputStream = is[i];

                // Each certificate gets its own alias, so every stream ends up in the store.
                keyStore.setCertificateEntry("certificateNew" + i, certificateFactory.generateCertificate(inputStream));
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The store holds only certificate entries, and the password given is null.
            keyManagerFactory.init(keyStore, null);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得SSLSocketFactory
     * https 单项认证
     *
     * @param certificates 证书流，使用后关闭
     * @return SSLSocketFactory，失败时返回null
     */
    public static SSLSocketFactory getSSLSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases run server0, server1 and so on, so no entry overwrites another.
                String certificateAlias = "server" + Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            //使用信任管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Null key managers leave key selection to the installed providers; only the trust
            // managers come from the store.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
