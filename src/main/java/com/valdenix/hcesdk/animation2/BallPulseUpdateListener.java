/*
 * Copies each animated float from a ValueAnimator into one indexed slot of a BallPulseView's e
 * array and schedules a redraw, so each ball needs its own listener instance.
 */
package com.valdenix.hcesdk.animation2;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.footer.ballpulse.BallPulseView;

public class BallPulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BallPulseView view;
    public final int index;

    public BallPulseUpdateListener(BallPulseView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.e[this.index] = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        this.view.postInvalidate();
    }
}
