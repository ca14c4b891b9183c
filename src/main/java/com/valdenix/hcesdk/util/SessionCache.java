/*
 * A process-wide HashMap singleton; callers use its map methods directly and empty it with clear.
 */
package com.valdenix.hcesdk.util;

import java.util.HashMap;

/**
 * Values kept for the logged-in session; cleared when the user registers anew.
 */
public class SessionCache extends HashMap<String, Object> {
    private static final SessionCache INSTANCE = new SessionCache();

    public static SessionCache getInstance() {
        return INSTANCE;
    }
}
