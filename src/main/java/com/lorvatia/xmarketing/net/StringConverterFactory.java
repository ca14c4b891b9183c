/*
 * Makes Retrofit treat every body as plain text. For each request-body or response-body lookup,
 * whatever the declared type or annotations, this factory returns a new string converter.
 * RetrofitServiceManager registers it when the config does not ask for Gson.
 */
package com.lorvatia.xmarketing.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {

    private StringConverterFactory() {
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                            Annotation[] parameterAnnotations,
                                                            Annotation[] methodAnnotations,
                                                            Retrofit retrofit) {
        return new StringRequestBodyConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                              Annotation[] annotations,
                                                              Retrofit retrofit) {
        // Every return type gets this converter, and it produces a String, so service methods
        // should declare String response bodies.
        return new StringResponseBodyConverter();
    }
}
