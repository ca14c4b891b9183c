package com.valdenix.hcesdk.refresh;

import androidx.annotation.RestrictTo;

/**
* SDK内部使用组件
* 上拉组件
*/
@RestrictTo({ RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES })
public interface RefreshFooter extends RefreshComponent {
    /**
     * 设置 是否没有加载更多了
     */
    boolean setNoMoreData(boolean noMoreData);
}
