package com.valdenix.hcesdk.refresh;

import androidx.annotation.RestrictTo;

/**
 * SDK内部使用组件
 * 下拉组件
 */
@RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
public interface RefreshHeader extends RefreshComponent {
}
