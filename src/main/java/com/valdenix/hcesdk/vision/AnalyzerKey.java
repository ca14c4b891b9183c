/*
 * Value object for map keys. Two keys are equal when both the string and the setting are equal,
 * with null allowed in either. hashCode uses the same two fields, so equal keys hash alike.
 */
package com.valdenix.hcesdk.vision;

import java.util.Objects;

/**
 * Cache key of an analyzer: the application key together with the analyzer setting.
 */
public class AnalyzerKey<T> {
    public final String key;
    public final T setting;

    public AnalyzerKey(String key, T setting) {
        this.key = key;
        this.setting = setting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof ignores the type argument, so keys with different T compare by their values
        // alone.
        if (!(o instanceof AnalyzerKey)) {
            return false;
        }
        AnalyzerKey<?> other = (AnalyzerKey<?>) o;
        return Objects.equals(key, other.key) && Objects.equals(setting, other.setting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, setting);
    }
}
