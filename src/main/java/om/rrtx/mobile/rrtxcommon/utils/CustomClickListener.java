/*
 * Passes a click to onSingleClick only when more than the interval, 500 ms by default, has passed
 * since the last accepted click; quicker clicks go to onFastClick, which does nothing unless
 * overridden.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.view.View;

/**
 * 防止控件连续点击抖动
 *
 */

public abstract class CustomClickListener implements View.OnClickListener {

    private long timeInterval = 500;

    private long mLastClickTime;

    public CustomClickListener() {

    }

    /**
     * 防止控件连续点击抖动
     *
     * @param timeInterval 间隔时长
     */
    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastClickTime) > timeInterval) {
            onSingleClick(v);
            // Only accepted clicks reset the timer: with clicks at 1000, 1300 and 1501 ms, the
            // second is fast and the third is accepted.
            mLastClickTime = currentTime;
        } else {
            onFastClick(v);
        }
    }

    /**
     * 快速重复点击执行
     *
     * @param v 界面控件
     */
    public void onFastClick(View v) {

    }

    /**
     * 单次点击执行
     *
     * @param v 界面控件
     */
    public abstract void onSingleClick(View v);

}
