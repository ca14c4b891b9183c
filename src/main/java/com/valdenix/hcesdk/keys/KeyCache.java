package com.valdenix.hcesdk.keys;

import com.valdenix.hcesdk.cache.RemovalCause;
import com.valdenix.hcesdk.cache.RemovalListener;
import com.valdenix.hcesdk.cache.RemovalNotification;
import com.valdenix.hcesdk.util.Logger;

import java.util.concurrent.TimeUnit;

public class KeyCache {


    public static com.valdenix.hcesdk.cache.LoadingCache<String, SessionKey> keys;
    static {
        com.google.common.cache.CacheBuilder<String, SessionKey> cachesetup =
                new com.google.common.cache.CacheBuilder<>();
        cachesetup.c(20L);
        cachesetup.b(300L, TimeUnit.SECONDS);

        // destroy keys which are timed out in this listener
        com.valdenix.hcesdk.base.Preconditions.checkState(cachesetup.l == null);
        cachesetup.l = new RemovalListener<String, SessionKey>() {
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
        com.google.common.cache.CacheLoader loader = new com.google.common.cache.CacheLoader() {
             public Object load(Object str) throws Exception {
                    return null;
            }
        };

        cachesetup.a();
        keys = new com.google.common.cache.LocalCache.LocalLoadingCache<>(cachesetup, loader);
    }

    public static  void storeKey(String name, SessionKey key) {
        Logger.log("","putKey = " + name);
        keys.put(name, key);
    }

    public static SessionKey getKey(String name) {
        try {
            return keys.get(name);
        } catch (Exception ee) {
            return null;
        }
    }

}
