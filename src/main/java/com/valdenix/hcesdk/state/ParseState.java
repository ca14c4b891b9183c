/*
 * Six named parse states; no behaviour is attached to them here.
 */
package com.valdenix.hcesdk.state;

public enum ParseState {

    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,
    NONE
}
