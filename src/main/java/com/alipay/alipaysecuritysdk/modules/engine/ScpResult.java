/*
 * Holds one decoded native reply: status code, optional text and trailing bytes.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

public final class ScpResult {
    public int code = 0;
    public String data;
    public byte[] rawBytes;
}
