/*
 * Has one abstract method, so a lambda or method reference can supply the mapping from a
 * DataRecord to an int.
 */
package com.valdenix.hcesdk.data.mapper;

import com.valdenix.hcesdk.record.DataRecord;

/**
 * Maps a record to the int value stored for it.
 */
public interface ValueMapper {
    int map(DataRecord record);
}
