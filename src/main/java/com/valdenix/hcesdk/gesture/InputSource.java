package com.valdenix.hcesdk.gesture;

/**
 * Pointer input source.
 */
public enum InputSource {

  /**
   * Pointer events produced by touch gestures, as opposed to METHOD, which covers events raised by
   * direct calls.
   */
  GESTURE,

  METHOD
}
