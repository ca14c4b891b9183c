/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.valdenix.hcesdk.location;

public interface ApiMarker {
}
