// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the WebViewClient set on a BridgeWebView; the bridge itself is a JavaScript interface, so nothing is intercepted here.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
}
