/*
 * Base for responses that keep raw bytes and the target Type, and leave decode to subclasses.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import java.lang.reflect.Type;

public abstract class ByteResponse implements Decodable {

    public Type type;

    public byte[] data;

    public ByteResponse(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }
}
