package com.valdenix.hcesdk.params;

import com.valdenix.hcesdk.request.RequestParams;

/**
 * Request parameters holding one field.
 */
public class RequestParamsFactory {

    public static <V> RequestParams<String, V> create(String key, V value) {
        return ParamsFactory.create(key, value);
    }
}
