package com.alipay.alipaysecuritysdk.modules.engine;

/**
 * One decode step that produces the result object.
 */
public interface Decodable {

    Object decode();
}
