package com.valdenix.hcesdk.params;

import com.valdenix.hcesdk.request.RequestParams;

/**
 * Request parameters holding one field.
 */
public class ParamsFactory {

    public static <V> RequestParams<String, V> create(String key, V value) {
        RequestParams<String, V> params = new RequestParams<>();
        params.put(key, value);
        return params;
    }
}
