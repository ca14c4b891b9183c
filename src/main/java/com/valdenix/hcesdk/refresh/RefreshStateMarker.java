/*
 * An empty marker interface with no members.
 */
package com.valdenix.hcesdk.refresh;

public interface RefreshStateMarker {
}
