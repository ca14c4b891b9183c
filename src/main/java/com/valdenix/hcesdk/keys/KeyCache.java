/*
 * A single process-wide Guava LoadingCache maps key names to SessionKey objects. It holds up to 20
 * entries, and each entry expires 300 seconds after it is written. A lookup miss makes getKey
 * return null, which the crypto helpers take as their cue to derive or unwrap the key again. On
 * expiry, a removal listener fills the array returned by getEncoded with zeros. Removals for any
 * other cause skip that step.
 */
package com.valdenix.hcesdk.keys;

import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.valdenix.hcesdk.apdu2.Logger;

import java.util.concurrent.TimeUnit;

public class KeyCache {


    /**
     * The field is public so that callers can invalidate an entry directly.
     */
    public static com.google.common.cache.LoadingCache<String, SessionKey> keys;
    static {
        com.google.common.cache.CacheBuilder<Object, Object> cachesetup =
                com.google.common.cache.CacheBuilder.newBuilder();
        cachesetup.maximumSize(20L);
        cachesetup.expireAfterWrite(300L, TimeUnit.SECONDS);

        // destroy keys which are timed out in this listener
        RemovalListener<String, SessionKey> removalListener = new RemovalListener<String, SessionKey>() {
            @Override
            public void onRemoval(RemovalNotification<String, SessionKey> notification) {
                if (notification.getCause() == RemovalCause.EXPIRED) {
                    javax.crypto.SecretKey sk = (notification.getValue()).key;
                    if (sk != null)
                        java.util.Arrays.fill(sk.getEncoded(), (byte) 0);
                    return;
                }
            }
        };
        // the loader yields null, so a lookup of a missing key fails and getKey returns null
        com.google.common.cache.CacheLoader<String, SessionKey> loader = new com.google.common.cache.CacheLoader<String, SessionKey>() {
             // Guava does not cache a null load, so each later lookup of the same missing name
             // calls this loader again.
             public SessionKey load(String key) throws Exception {
                    return null;
            }
        };

        keys = cachesetup.removalListener(removalListener).build(loader);
    }

    public static  void storeKey(String name, SessionKey key) {
        Logger.log("","putKey = " + name);
        // Replaces any existing entry with this name and restarts its 300-second expiry.
        keys.put(name, key);
    }

    public static SessionKey getKey(String name) {
        try {
            // Every failure, including the loader's null, becomes null here.
            return keys.get(name);
        } catch (Exception ee) {
            return null;
        }
    }

}
