// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): carries a handler's reply back to the calling page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    /**
     * The library's onCallBack takes only the data.
     */
    void onCallBack(String data, String callbackId);
}
