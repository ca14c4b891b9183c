package com.valdenix.hcesdk.refresh;

import androidx.annotation.RestrictTo;

/**
 * Marker interface with no members, returned by the kernel as the refresh content; only for use
 * within the library.
 */
@RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
public interface RefreshInternalMarker {
}
