package com.valdenix.hcesdk.request;

import java.util.HashMap;

/**
 * Form fields of one request, keyed by field name; HttpCommon posts them as they are.
 */
public class RequestParams<K, V> extends HashMap<K, V> {
}
