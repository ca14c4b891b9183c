/*
 * An empty marker interface that LegacyRefreshComponent extends.
 */
package com.valdenix.hcesdk.refresh;

public interface RefreshBase {
}
