/*
 * An Iterable of index and value pairs: each iterator() call invokes the stored factory for a
 * fresh source iterator and wraps it in an IndexedIterator counting from 0.
 */
package com.valdenix.hcesdk.indexed;

import com.valdenix.hcesdk.dn.Function0;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class IndexedIterable<T> implements Iterable<IndexedValue<? extends T>> {

    @NotNull
    public final Function0<Iterator<T>> iteratorFactory;

    public IndexedIterable(@NotNull Function0<? extends Iterator<? extends T>> factory) {
        this.iteratorFactory = (Function0<Iterator<T>>) (Function0) factory;
    }

    @Override
    @NotNull
    public Iterator<IndexedValue<? extends T>> iterator() {
        return new IndexedIterator<T>(this.iteratorFactory.invoke());
    }
}
