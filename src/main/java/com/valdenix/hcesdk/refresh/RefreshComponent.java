/*
 * Callbacks that a refresh layout uses to drive a pull-down or pull-up component. In onInitialized
 * the component receives the RefreshKernel it can later use to change the layout. During a drag,
 * onPulling, onReleasing and onHorizontalDrag report offsets in pixels and percentages. On
 * release, onReleased and onStartAnimator follow. onFinish returns the duration its finishing
 * animation needs. RefreshHeader and RefreshFooter both extend this contract, and the footer adds
 * a no-more-data flag.
 */
package com.valdenix.hcesdk.refresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.valdenix.hcesdk.constants.SpinnerStyle;
import com.valdenix.hcesdk.refreshlistener.RefreshStateListener;

/**
 * SDK内部使用组件
 * 下拉和上拉组件
 */
@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
public interface RefreshComponent extends RefreshStateListener {

    /**
     * 获取真实的视图
     *
     * @return 视图
     */
    @NonNull
    View getView();

    /**
     * 获取变换方式
     */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /**
     * 开始初始化
     */
    void onInitialized(@NonNull RefreshKernel kernel, int extendHeight, int maxDragHeight);

    /**
     * 释放过程中的偏移量通知
     */
    void onReleasing(float percent, int offset, int extendHeight, int reboundHeight);

    /**
     * 当视图开始执行动画
     */
    void onStartAnimator(@NonNull RefreshLayout layout, int refreshHeight, int maxDragHeight);

    /**
     * 当视图执行完成
     * @param layout     刷新布局
     * @param success    数据是否加载成功
     * @return 完成动画所需要时间
     */
    int onFinish(@NonNull RefreshLayout layout, boolean success);


    /**
     * 水平方向拖动
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 是否支持水平方向拖动
     */
    boolean isSupportHorizontalDrag();

    /**
     * 刷新释放事件
     */
    void onReleased(RefreshLayout layout, int extendHeight, int maxDragHeight);

    /**
     * 当视图下拉过程中的距离发生改变
     * @param percent            下拉的百分比
     * @param offset             下拉的距离 px
     * @param extendHeight       显示的最大高度
     */
    void onPulling(float percent, int offset, int extendHeight, int maxDragHeight);

    // Accepts any number of ARGB color ints, including none.
    void setPrimaryColors(@ColorInt int... colors);
}
