package com.valdenix.hcesdk.gesture;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * View provider interface.
 */
public interface ViewFactory {

  /**
   * Creates a view.
   *
   * @param context context
   * @param parent  view parent
   * @return the view, or null
   */
  @Nullable
  View createView(@NonNull Context context, @NonNull ViewGroup parent);
}
