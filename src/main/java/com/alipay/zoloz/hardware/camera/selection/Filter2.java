package com.alipay.zoloz.hardware.camera.selection;

/**
 * A single-method predicate for list filtering.
 */
public interface Filter2<T> {
    boolean accept(T t);
}
