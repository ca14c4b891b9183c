package com.lorvatia.xmarketing.net;

import java.io.IOException;

import okhttp3.RequestBody;
import om.rrtx.mobile.rrtxcommon.net.PostJsonBody;

import retrofit2.Converter;

/**
 * Sends a String argument as a JSON body; DataEncryptInterceptor recognises it as a PostJsonBody.
 */
public class StringRequestBodyConverter implements Converter<String, RequestBody> {

    @Override
    public RequestBody convert(String value) throws IOException {
        return PostJsonBody.create(value);
    }
}
