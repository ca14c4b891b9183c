/*
 * Wraps an iterator so each element comes paired with its zero-based position; hasNext delegates
 * and removal is refused.
 */
package com.valdenix.hcesdk.indexed;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class IndexedIterator<T> implements Iterator {

    @NotNull
    public final Iterator<T> iterator;
    public int index;

    public IndexedIterator(@NotNull Iterator<? extends T> iterator) {
        KotlinIntrinsics.checkNotNullParameter(iterator, "iterator");
        this.iterator = (Iterator<T>) iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    @NotNull
    public IndexedValue<T> next() {
        int i = this.index;
        // The counter advances before the element is fetched. Once the int counter wraps past
        // Integer.MAX_VALUE it turns negative, and that call throws through throwIndexOverflow
        // instead of returning a negative index.
        this.index = i + 1;
        if (i < 0) {
            IndexOverflow.throwIndexOverflow();
            // Keeps this branch from ever reaching the value construction below.
            throw null;
        }
        return new IndexedValue<>(i, this.iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
