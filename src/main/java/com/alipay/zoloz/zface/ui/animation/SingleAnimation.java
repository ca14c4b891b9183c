/*
 * Plays a Lottie asset once. start() posts a runnable to the handler; the runnable waits for the
 * loaded composition, sets it with zero repeats and resumes playback. When playback ends, any
 * pending load runnable is removed and the end callback is forwarded.
 */
package com.alipay.zoloz.zface.ui.animation;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public class SingleAnimation extends LottieAnimation {

    private Runnable mLoadAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            getLottieTask().addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    mAnimationView.setComposition(result);
                    mAnimationView.setRepeatCount(0);
                    mAnimationView.resumeAnimation();
                }
            });
        }
    };

    public SingleAnimation(LottieAnimationView animationView, String assetName, String imagesFolder) {
        super(animationView, assetName, imagesFolder);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Removing the runnable keeps a load that was posted but has not run yet from restarting
        // playback after the end.
        mHandler.removeCallbacks(mLoadAnimationRunnable);

        if (mOnAnimationCallback != null) {
            mOnAnimationCallback.onAnimationEnd();
        }
    }


    @Override
    public void stop() {
        // Playback is cancelled only when isInterrupt is set; otherwise stop() lets the current
        // run finish.
        if (isInterrupt) {
            mAnimationView.cancelAnimation();
        }
    }


    @Override
    public void start() {
        this.mHandler.post(mLoadAnimationRunnable);
    }
}
