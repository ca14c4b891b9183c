/*
 * Exposes a constant that is true on API level 27 (O_MR1) or higher, evaluated once when the
 * interface loads.
 */
package com.valdenix.hcesdk.widget2;

import android.os.Build;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface VersionCompat {

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  boolean SUPPORTS_O_MR1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

}
