/*
 * Holds a response's success flag, headers and URL.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import java.util.List;

import org.apache.http.Header;

public final class ResponseHolder {
    public boolean success;
    // 响应头信息
    public List<Header> headers;
    public String url;
}
