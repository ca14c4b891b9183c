/*
 * Static helpers that build text in a builder the caller owns and copy a public-key response's key
 * id into request maps; the second method of each pair is an alias.
 */
package com.valdenix.hcesdk.util;

import com.lorvatia.xmarketing.bean.PubBean;

import java.util.Map;

/**
 * Joins URL and path pieces, and adds the key id of a public-key response to a request map.
 */
public class UrlBuilder {

    /** Appends every part to builder and returns the whole text. */
    public static String concat(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            // append goes through String.valueOf, so a null part adds "null", and because the
            // builder keeps its text, reusing it adds onto earlier results.
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAll(StringBuilder builder, Object... parts) {
        return concat(builder, parts);
    }

    /** Puts bean's key id under key; a null bean throws, naming expression as Kotlin's !! does. */
    public static void addKeyId(PubBean bean, String expression, Map<String, ? super String> map, String key) {
        if (bean == null) {
            // Throwing before put leaves the map unchanged.
            throw new NullPointerException(expression);
        }
        map.put(key, bean.getKeyId());
    }

    public static void putKeyId(PubBean bean, String expression, Map<String, ? super String> map, String key) {
        addKeyId(bean, expression, map, key);
    }
}
