/*
 * Lets nextBits hand back byte, bit count and marker besides its result.
 */
package com.valdenix.hcesdk.wsq.data;

/**
 * A mutable int passed to the WSQ bit reader, which updates it in place.
 */
public class IntRef {
    public int value;

    public IntRef(int value) {
        this.value = value;
    }
}
