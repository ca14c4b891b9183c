/*
 * Reports an outcome: pinSuc with no data, or pinFail with a string.
 */
package com.valdenix.hcesdk.http2;

public interface PinCallback {
    void pinFail(String val);

    void pinSuc();
}
