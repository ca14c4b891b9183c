/*
 * Keeps the attached view only through a WeakReference, so a presenter never keeps its view alive.
 * attachView replaces any earlier view, and detachView clears it.
 */
package com.valdenix.hcesdk.base;

import java.lang.ref.WeakReference;

public class BasePresenter2<V> {
    private WeakReference<V> mReference;

    public void attachView(V v) {
        this.mReference = new WeakReference<V>(v);
    }

    public void detachView() {
        if (this.mReference != null) {
            this.mReference.clear();
            this.mReference = null;
        }
    }

    /**
     * Returns null both before attach or after detach and when the view has already been
     * collected; isViewAttached reports the same two conditions as false.
     */
    public V getView() {
        if (this.mReference != null && this.mReference.get() != null) {
            return this.mReference.get();
        }
        return null;
    }

    public boolean isViewAttached() {
        return this.mReference != null && this.mReference.get() != null;
    }
}
