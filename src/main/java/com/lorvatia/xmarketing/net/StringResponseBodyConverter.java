package com.lorvatia.xmarketing.net;

import com.valdenix.hcesdk.mp.b0;

import java.io.IOException;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<b0, String> {

    @Override
    public String convert(b0 value) throws IOException {
        String result;
        try {
            result = value.e();
        } finally {
            value.close();
        }
        return result;
    }
}
