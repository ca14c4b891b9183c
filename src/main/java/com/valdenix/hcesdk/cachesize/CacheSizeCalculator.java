package com.valdenix.hcesdk.cachesize;

/**
 * Works out the memory cache size when none is set explicitly.
 */
public interface CacheSizeCalculator {
}
