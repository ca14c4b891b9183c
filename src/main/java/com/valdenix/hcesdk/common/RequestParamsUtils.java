/*
 * Passes its two key, value pairs in order to StringHelper.paramsOf; both values must share the
 * type V.
 */
package com.valdenix.hcesdk.common;

import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.text.StringHelper;

/**
 * Request parameters holding two fields.
 */
public class RequestParamsUtils {

    public static <V> RequestParams<String, V> create(String key1, V value1, String key2, V value2) {
        return StringHelper.paramsOf(key1, value1, key2, value2);
    }
}
