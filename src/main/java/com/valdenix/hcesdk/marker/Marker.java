package com.valdenix.hcesdk.marker;

/**
 * Has no members, so implementing it adds only a type.
 */
public interface Marker {
}
