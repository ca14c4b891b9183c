/*
 * Immutable pair of a position and a value, with equality and hashing based on both fields.
 */
package com.valdenix.hcesdk.indexed;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }

    @Override
    public int hashCode() {
        // The hash is index times 31 plus the value's hash, or 0 for null. Index 2 with value "a"
        // gives 62 + 97 = 159.
        int result = this.index * 31;
        T v = this.value;
        return result + (v == null ? 0 : v.hashCode());
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        // areEqual treats two null values as equal, so null-valued entries at the same index
        // match.
        return Intrinsics.areEqual(this.value, indexedValue.value);
    }
}
