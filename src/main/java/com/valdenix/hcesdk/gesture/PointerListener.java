package com.valdenix.hcesdk.gesture;

import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * Pointer event listener.
 */
public interface PointerListener extends ViewFactory {

  /**
   * Pointer is moved.
   *
   * @param inputSource pointer source
   * @param drag        true if dragging
   * @param point       pointer coordinates.
   */
  void onPointerMove(@NonNull InputSource inputSource, boolean drag, @NonNull PointF point);

  /**
   * Pointer is up.
   *
   * @param inputSource pointer source
   * @param point       pointer coordinate
   */
  void onPointerUp(@NonNull InputSource inputSource, @NonNull PointF point);
}
