package com.valdenix.hcesdk.refresh;

/**
 * @deprecated 此接口已经废弃
 */
@Deprecated
public interface LegacyOnRefreshListener {
    /**
     * 刷新回调
     * @param refreshLayout RefreshLayout
     */
    void onRefresh(com.valdenix.hcesdk.refresh.RefreshLayout refreshLayout);
}
