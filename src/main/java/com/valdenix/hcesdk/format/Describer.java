/*
 * of takes the object's simple class name; callers put fields into values, and toString then
 * prints them in the order they were added.
 */
package com.valdenix.hcesdk.format;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds toString text of the form Name{key=value, ...}. */
public class Describer {

    public static Builder of(Object self) {
        return new Builder(self.getClass().getSimpleName());
    }

    public static class Builder {
        public final String name;
        /** The fields to print, in insertion order. */
        public final Map<String, Object> values = new LinkedHashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(name).append('{');
            // The separator starts empty and becomes ", " after the first entry, so entries id=1
            // and type=A print as Card{id=1, type=A}, and an empty map prints Card{}.
            String separator = "";
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = ", ";
            }
            return sb.append('}').toString();
        }
    }
}
