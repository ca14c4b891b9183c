/*
 * Declares no methods and serves only as a type to implement.
 */
package com.valdenix.hcesdk.image;

public interface FrameMarker {


}
