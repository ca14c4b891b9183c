// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a native handler the page calls by name.
package com.github.lzyzsd.jsbridge;

/**
 * The library's handler takes no callbackId, only data and the callback.
 */
public interface BridgeHandler {
    /** data is the page's payload; the reply goes to function with the same callbackId. */
    void handler(String data, String callbackId, CallBackFunction function);
}
