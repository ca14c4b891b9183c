package com.valdenix.hcesdk.collection;

import java.util.HashMap;

/**
 * Form fields of one request, keyed by field name.
 */
public class ParamMap<K, V> extends HashMap<K, V> {
}
