/*
 * Callback through which VideoWriter reports "success" or an error message.
 */
package com.valdenix.hcesdk.image;

public interface ResultCallback {
    public void onResult(String result);
}
