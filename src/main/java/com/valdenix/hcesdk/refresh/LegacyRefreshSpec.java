package com.valdenix.hcesdk.refresh;

/**
 * @deprecated 此接口已经废弃
 */
@Deprecated
public interface LegacyRefreshSpec extends RefreshSpec {
}
