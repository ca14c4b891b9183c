package com.valdenix.hcesdk.marker;

/**
 * Row clicks of the order list: OrderListAdapter reports the clicked position.
 */
public interface Marker {
    void onItemClick(int position);
}
