/*
 * Generic callback that receives a clicked item and its position.
 */
package com.valdenix.hcesdk.coupon;

public interface OnItemClickListener<T> {
    void itemClickListener(T item, int position);
}
