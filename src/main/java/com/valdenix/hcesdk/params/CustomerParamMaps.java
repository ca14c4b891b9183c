package com.valdenix.hcesdk.params;

import android.graphics.Bitmap;

import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.request.RequestParams;

/** Small factories the screens use: one-field request params and image display options. */
public class CustomerParamMaps {

    /** Request params holding the single field name = value. */
    public static RequestParams<String, String> of(String name, String value) {
        RequestParams<String, String> params = new RequestParams<>();
        params.put(name, value);
        return params;
    }

    public static RequestParams<String, String> paramsOf(String name, String value) {
        return of(name, value);
    }

    public static RequestParams<String, String> singleParam(String name, String value) {
        return of(name, value);
    }

    public static RequestParams<String, String> create(String name, String value) {
        return of(name, value);
    }

    public static RequestParams<String, String> buildParams(String name, String value) {
        return of(name, value);
    }

    /** The builder's options, decoded with config. */
    public static DisplayOptions toDisplayOptions(DisplayOptions.Builder builder, Bitmap.Config config) {
        return new DisplayOptions(builder, config);
    }

    public static DisplayOptions buildConfig(DisplayOptions.Builder builder, Bitmap.Config config) {
        return toDisplayOptions(builder, config);
    }

    public static DisplayOptions build(DisplayOptions.Builder builder, Bitmap.Config config) {
        return toDisplayOptions(builder, config);
    }

    public static DisplayOptions createOptions(DisplayOptions.Builder builder, Bitmap.Config config) {
        return toDisplayOptions(builder, config);
    }

    public static DisplayOptions buildDisplayOptions(DisplayOptions.Builder builder, Bitmap.Config config) {
        return toDisplayOptions(builder, config);
    }
}
