/*
 * Declares an empty interface, so implementers take on no methods through it.
 */
package com.valdenix.hcesdk.marker2;

public interface Marker {
}
