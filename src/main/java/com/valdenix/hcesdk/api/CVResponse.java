/*
 * Wraps one key/value pair as a CardInfo through the inherited setKey and setValue.
 */
package com.valdenix.hcesdk.api;

public class CVResponse extends CardInfo {

    /**
     * @param key
     * @param value
     */
    public CVResponse(String key, String value) {
        setKey(key);
        setValue(value);
    }
}
