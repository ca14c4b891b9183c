/*
 * Drives a scale-and-fade guidance effect on the root layout and its mask view. start() puts the
 * layout at 77% scale with an opaque mask. When the current state is LIFT_PHONE, start(animatable)
 * grows the layout to full scale while fading the mask to 70% alpha over 300 ms. The static
 * RenderScale.scale is written at each step as shared state kept in step with the view scale.
 * isShowBigView limits the grow animation to one run between calls to start().
 */
package com.alipay.zoloz.zface.ui.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.alipay.zoloz.hardware.camera.render.RenderScale;
import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.ui.flow.GuideState;

public class ShowGuideAnimationManager extends AnimationManager {

    View mRootView;
    View mMaskView;
    private ValueAnimator mValueAnimator;
    private boolean isShowBigView;
    /**
     * Scale runs from START_SIZE to END_SIZE while mask alpha runs from START_ALPHA to END_ALPHA,
     * both driven by the same animated fraction.
     */
    private final float START_SIZE = 0.77f;
    private final float END_SIZE = 1f;
    private final float START_ALPHA = 1f;
    private final float END_ALPHA = 0.7f;

    public ShowGuideAnimationManager() {
        isShowBigView = false;
    }

    @Override
    public String getGarfieldConfigName() {
        return "show-guide-garfield.json";
    }

    @Override
    public void initialization(RelativeLayout rootView, Context context) {
        super.initialization(rootView, context);
        mRootView = rootView;
        mMaskView = rootView.findViewById(R.id.garfield_mask_view);
    }

    @Override
    public void start() {
        cancelShowBigAnimator();

        RenderScale.scale = START_SIZE;
        mRootView.setScaleX(START_SIZE);
        mRootView.setScaleY(START_SIZE);
        mMaskView.setAlpha(START_ALPHA);

        // Clearing the flag here lets a later LIFT_PHONE state play the grow animation again.
        isShowBigView = false;
        super.start();
    }

    @Override
    public void start(AbsAnimation animatable) {
        super.start(animatable);

        cancelShowBigAnimator();

        // In any other state the shared scale drops to a near-zero value and the mask returns to
        // opaque; the root view's own scale is left as it was.
        if (getCurrentStatus() == GuideState.LIFT_PHONE) {
            // If the growth already ran, the shared scale is set to full size and showBigView
            // returns early without touching the views.
            RenderScale.scale = isShowBigView ? END_SIZE : START_SIZE;
            showBigView();
        } else {
            RenderScale.scale = 0.0001f;
            mMaskView.setAlpha(START_ALPHA);
        }
    }

    private void cancelShowBigAnimator() {
        if (mValueAnimator != null) {
            // end() moves a running animator to its final fraction before cancel() and the null
            // reset, so no stale animator keeps writing the scale.
            mValueAnimator.end();
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
    }

    private void showBigView() {
        if (isShowBigView) {
            return;
        }
        cancelShowBigAnimator();

        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setDuration(300);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = animation.getAnimatedFraction();
                // The final frame writes the exact end values rather than interpolated ones.
                if (1f == value) {
                    animation.cancel();
                    RenderScale.scale = END_SIZE;
                    mRootView.setScaleX(END_SIZE);
                    mRootView.setScaleY(END_SIZE);
                    mMaskView.setAlpha(END_ALPHA);
                } else {
                    // At fraction 0.5 the ratio is 0.23 * 0.5 + 0.77 = 0.885, the shared scale is
                    // 0.875 and the mask alpha is 1 - 0.3 * 0.5 = 0.85.
                    float ratio = (END_SIZE - START_SIZE) * value + START_SIZE;
                    RenderScale.scale = ratio - 0.01f;

                    mRootView.setScaleX(ratio);
                    mRootView.setScaleY(ratio);
                    mMaskView.setAlpha(START_ALPHA - (START_ALPHA-END_ALPHA)*value);
                }
            }
        });
        mValueAnimator.start();

        isShowBigView = true;
    }

}
