package com.valdenix.hcesdk.record;

/**
 * A record handed to a ValueMapper.
 */
public interface DataRecord {
}
