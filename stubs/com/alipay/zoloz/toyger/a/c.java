// Stand-in for the Zoloz toyger SDK (com.alipay.zoloz.toyger, obfuscated names as the app calls them): base of a blob codec; its convert manager writes a blob as UTF-8 JSON.
package com.alipay.zoloz.toyger.a;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public abstract class c<T> {
    public final int mode;
    public d crypto;
    public final ConvertManager mConvertManager = new ConvertManager();

    public c(int mode) {
        this.mode = mode;
    }

    public abstract byte[] generateBlob(List<T> list, Map<String, Object> map);

    public abstract byte[] getKey();

    public abstract boolean isUTF8();

    public static class ConvertManager {
        public byte[] a(com.alipay.zoloz.toyger.a.a.c blob) {
            return JSON.toJSONString(blob).getBytes(StandardCharsets.UTF_8);
        }
    }
}
