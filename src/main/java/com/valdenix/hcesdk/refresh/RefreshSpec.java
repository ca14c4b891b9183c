package com.valdenix.hcesdk.refresh;

/**
 * Refresh规范接口
 */
public interface RefreshSpec {
}
