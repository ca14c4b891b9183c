/*
 * Implements LocationCipher by handing each encrypt and decrypt call to a newly created
 * LocationCipherImpl.
 */
package com.valdenix.hcesdk.location2;

import com.valdenix.hcesdk.apdu2.Logger;
import com.valdenix.hcesdk.util.LocationCipherImpl;

/**
 * 安全管理器。
 */
public class LocationSecurityManager implements LocationCipher {

    public LocationSecurityManager(int code) {
    }

    /**
     * 创建工具类
     */
    public final LocationCipher createLocationCipher() {
        return new LocationCipherImpl();
    }

    @Override
    public String encrypt(String target, String transFlag) {
        // A new cipher is built on each call, so no cipher state carries over between calls.
        LocationCipher locationCipher = createLocationCipher();
        // When no cipher is available, the error is logged and the target is returned unchanged.
        // Callers therefore cannot tell from the result alone whether the data was transformed.
        if (locationCipher == null) {
            Logger.error("LocationSecurityManager", "locationCipher is null");
            return target;
        }
        return locationCipher.encrypt(target, transFlag);
    }

    @Override
    public String decrypt(String target, String transFlag) {
        LocationCipher locationCipher = createLocationCipher();
        if (locationCipher == null) {
            Logger.error("LocationSecurityManager", "locationCipher is null");
            return target;
        }
        return locationCipher.decrypt(target, transFlag);
    }
}
