/*
 * Predicate for CameraSelector.filter: elements for which accept returns true are kept.
 */
package com.alipay.zoloz.hardware.camera.selection;

public interface Filter<T> {
    boolean accept(T t);
}
