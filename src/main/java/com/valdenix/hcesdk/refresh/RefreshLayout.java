/*
 * The layout-side operations that refresh code calls. Each setter and finish method returns a
 * RefreshLayout, so calls can be chained.
 */
package com.valdenix.hcesdk.refresh;

import android.view.ViewGroup;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    /**
     * Reports whether pull-up loading is currently enabled.
     */
    boolean isEnableLoadMore();

    /**
     * 获取布局视图
     */
    ViewGroup getLayout();

    /**
     * 设置是否启用嵌套滚动
     */
    RefreshLayout setEnableNestedScroll(boolean b);

    /**
     * 完成加载更多
     */
    RefreshLayout finishLoadMore(int delayed);

    /**
     * 完成刷新
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * 设置自动加载更多
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
