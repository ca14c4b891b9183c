package com.valdenix.hcesdk.refresh;

import com.valdenix.hcesdk.refreshlistener.OnRefreshListener;

/**
 * @deprecated 此接口已经废弃
 */
@Deprecated
public interface LegacyRefreshHandler extends OnRefreshListener, LegacyOnRefreshListener {
}
