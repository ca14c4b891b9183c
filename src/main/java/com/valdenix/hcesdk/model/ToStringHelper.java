/*
 * Builds the string form by passing this instance and the default DumpConfig to
 * ReflectionDumper.dump, then returns whatever it appended to the builder.
 */
package com.valdenix.hcesdk.model;

import java.util.Map;
import java.util.Set;

import com.valdenix.hcesdk.registry.TypeRegistry;
import com.valdenix.hcesdk.dump.ReflectionDumper;
import com.valdenix.hcesdk.dumpstyle.DumpConfig;

public class ToStringHelper {

    // Both arguments are ignored.
    public ToStringHelper(boolean sendingSiteMaster, boolean flag) {
    }

    @Override
    public String toString() {
        Map<Class, Class> registry = TypeRegistry.registry;
        Set<Class> knownClasses = ReflectionDumper.classes;
        // A fresh builder for each call keeps separate toString results from sharing output.
        StringBuilder sb = new StringBuilder();
        ReflectionDumper.dump(this, DumpConfig.defaultConfig(), sb);
        return sb.toString();
    }
}
