/*
 * Empty interface that LocationClient implements; it adds no methods.
 */
package com.valdenix.hcesdk.location;

public interface LocationClientApi {
}
