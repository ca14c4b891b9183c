/*
 * Marker type with no methods; requestAction casts it to RefundResultHandler to reach jumpToBonus.
 */
package com.valdenix.hcesdk.history;

public interface RefundCallback {
}
