package com.valdenix.hcesdk.refresh;

/**
 * @deprecated 此接口已经废弃
 */
@Deprecated
public interface LegacyRefreshComponent extends RefreshBase {
}
