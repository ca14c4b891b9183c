/*
 * A singleton holding a public map that callers use directly; clear empties that same map, so
 * every holder of a reference to it sees the values gone.
 */
package com.valdenix.hcesdk.util;

import java.util.HashMap;
import java.util.Map;

/** In-memory values kept for the session; cleared when a new user session starts. */
public class MiscCache {
    private static final MiscCache INSTANCE = new MiscCache();

    public final Map<String, Object> values = new HashMap<>();

    public static MiscCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
