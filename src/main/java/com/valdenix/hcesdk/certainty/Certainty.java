/*
 * Four certainty levels; ordinal order is ALWAYS, UNKNOWN, MAYBE, NEVER.
 */
package com.valdenix.hcesdk.certainty;

public enum Certainty {
    ALWAYS,
    UNKNOWN,
    MAYBE,
    NEVER
}
