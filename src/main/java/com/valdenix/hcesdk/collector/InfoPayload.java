package com.valdenix.hcesdk.collector;

/**
 * Payload for an operation
 *
 */
public class InfoPayload {
    /**
     * The finished record text; it stays null until a collector sets it.
     */
    public String data;
}
