/*
 * Callback for an item tap, carrying its position and an isEdit flag.
 */
package com.valdenix.hcesdk.callback2;

public interface ResultCallback {
    void onItemClick(int position, boolean isEdit);
}
