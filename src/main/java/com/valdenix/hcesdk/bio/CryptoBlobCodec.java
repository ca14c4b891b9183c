/*
 * Specialises the generic base c with the value 2, keeps a d built from the constructor's string
 * in the inherited crypto field, returns that object's a() result as the key and reports its text
 * as UTF-8.
 */
package com.valdenix.hcesdk.bio;

import com.alipay.zoloz.toyger.a.c;
import com.alipay.zoloz.toyger.a.d;

import java.util.List;
import java.util.Map;

public final class CryptoBlobCodec extends c<Object> {
    public CryptoBlobCodec(String string) {
        super(2);
        crypto = new d(string);
    }

    @Override
    public final byte[] generateBlob(List<Object> list, Map<String, Object> map) {
        return new byte[0];
    }

    @Override
    public final byte[] getKey() {
        return crypto.a();
    }

    @Override
    public final boolean isUTF8() {
        return true;
    }
}
