/*
 * Holds a static map of registry objects keyed by string; the constructor ignores its config.
 */
package com.valdenix.hcesdk.face3;

import com.valdenix.hcesdk.mlcore.MlAppConfig;

import java.util.HashMap;
import java.util.Map;

public final class AnalyzerRegistry {

    public static Map<String, AnalyzerRegistry> instances = new HashMap<>();

    public AnalyzerRegistry(MlAppConfig config) {
    }
}
