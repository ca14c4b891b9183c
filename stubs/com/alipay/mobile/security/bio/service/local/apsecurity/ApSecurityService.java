// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the device token; one random token per process.
package com.alipay.mobile.security.bio.service.local.apsecurity;

import com.alipay.mobile.security.bio.service.BioService;

import java.util.UUID;

public class ApSecurityService extends BioService {
    private static String token;

    /** The token once any instance has made it, else null. */
    public static synchronized String getStaticApDidToken() {
        return token;
    }

    public String getApDidToken() {
        synchronized (ApSecurityService.class) {
            if (token == null) token = UUID.randomUUID().toString();
            return token;
        }
    }
}
