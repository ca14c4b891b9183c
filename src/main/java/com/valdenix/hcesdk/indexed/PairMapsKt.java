/*
 * Copies each pair from the iterable into the given map with put, so a repeated key keeps its last
 * value, and returns that same map.
 */
package com.valdenix.hcesdk.indexed;

import com.valdenix.hcesdk.pairs.Pair2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PairMapsKt extends MapBuildersBase {
    @NotNull
    public static final <K, V> Map<K, V> putAllPairs(@NotNull Iterable<? extends Pair2<? extends K, ? extends V>> iterable, @NotNull Map<K, V> map) {
        for (Pair2<? extends K, ? extends V> pair : iterable) {
            map.put(pair.component1(), pair.component2());
        }
        return map;
    }
}
