/*
 * Configuration holder with a mode constant and a cache timestamp starting at -1, shared through
 * one instance created on first access to the nested holder class.
 */
package com.valdenix.hcesdk.config;

public class ConfigBase {
    public static final int DEFAULT_MODE = 0;
    public long cacheTimestamp = -1;

    public static final class SingletonHolder {
        public static final ConfigBase INSTANCE = new ConfigBase(null);
    }

    public ConfigBase(ConfigBaseMarker marker) {
    }
}
