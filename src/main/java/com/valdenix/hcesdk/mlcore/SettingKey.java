package com.valdenix.hcesdk.mlcore;

import com.valdenix.hcesdk.vision.AnalyzerKey;

public class SettingKey<T> extends AnalyzerKey<T> {

    public SettingKey(String key, T setting) {
        super(key, setting);
    }
}
