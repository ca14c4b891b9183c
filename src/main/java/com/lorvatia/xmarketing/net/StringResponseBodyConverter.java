/*
 * Reads a response body fully into a String, using the Content-Type charset or UTF-8, and closes
 * the body even when reading throws.
 */
package com.lorvatia.xmarketing.net;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody, String> {

    @Override
    public String convert(ResponseBody value) throws IOException {
        String result;
        try {
            result = value.string();
        } finally {
            value.close();
        }
        return result;
    }
}
