/*
 * Marker interface with no methods to implement.
 */
package com.valdenix.hcesdk.listener;

public interface EmptyListener {
}
