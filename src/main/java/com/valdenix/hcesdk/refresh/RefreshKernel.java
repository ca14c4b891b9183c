/*
 * Operations a refresh component can call back on the layout that hosts it. Through these it can
 * read the layout and content, move the spinner offset, and change header and footer sizes and
 * flags. Every mutator returns a RefreshKernel, so calls can be chained.
 */
package com.valdenix.hcesdk.refresh;

import androidx.annotation.NonNull;

import com.valdenix.hcesdk.constants.RefreshState;

/**
 * 刷新内核
*/
public interface RefreshKernel {

    /**
     * SDK内部使用方法 获取刷新布局
     */
    @NonNull
    RefreshLayout getRefreshLayout();

    /**
     * SDK内部使用方法 获取刷新内容
     */
    @NonNull
    RefreshInternalMarker getRefreshContent();


    RefreshKernel resetStatus();


    /**
     * 请求整个布局重绘
     */
    RefreshKernel requestNeedsRedraw();

    /**
     * spinner is the target offset in pixels. animator selects whether the change is animated.
     */
    RefreshKernel moveSpinner(int spinner, boolean animator);

    RefreshKernel finishAnimation();

    RefreshKernel setHeaderHeight(int height);

    RefreshKernel setHeaderInsetStart(int insetStart);

    RefreshKernel setEnableHeaderTranslation(boolean translation);

    RefreshKernel setFooterHeight(int height);

    RefreshKernel setFooterInsetStart(int insetStart);

    RefreshKernel setEnableFooterTranslationContent(boolean translationContent);

    RefreshKernel setEnableNoMoreDataFollow(boolean absoluteFollow);

    RefreshKernel setEnableRefresh(boolean enableRefresh);

    /**
     * Despite the method's name, the parameter is a RefreshState.
     */
    RefreshKernel setSpinnerStyle(@NonNull RefreshState state);
}
