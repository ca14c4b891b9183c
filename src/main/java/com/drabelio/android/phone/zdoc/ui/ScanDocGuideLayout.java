/*
 * Plays an on-screen guide over a document scan frame. For page code 0 a card image slides in from
 * the right; for any other code a front image flips out while a back image flips in.
 * showDocGuideAnim drives both. It skips repeat calls for the same page, lazily loads the two flip
 * animator sets, and places the image block vertically at a fraction of the screen height before
 * starting either animation. Both animations replay until a shared counter reaches 3 and then hide
 * the block, and hiddenAnim can hide it earlier.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabelio.android.phone.zdoc.fancy.R;
import com.drabelio.android.phone.zdoc.fancy.R2;

public class ScanDocGuideLayout extends FrameLayout {

    View mGuideImgLayout;
    private ImageView mGuideImgFront;
    private ImageView mGuideImgBack;
    AnimatorSet mFrontRightOutSet;
    AnimatorSet mBackIntSet;


    /**
     * Page code of the last guide shown. The value -1 means none yet, so the first call to
     * showDocGuideAnim always runs.
     */
    private int lastPageNo = -1;

    private boolean lastHidden = false;
    private float mFrameLocation;

    /**
     * Only a change in the effective flag has any effect. Turning it on makes the image block
     * invisible. Turning it off just records the state, and the block becomes visible again only
     * when a later guide run calls setGuideImgLocation.
     */
    public void hiddenAnim(boolean isHidden, boolean isEnable) {
        // on the first page either flag hides the guide
        if (lastPageNo == 0) {
            isEnable = isHidden || isEnable;
        }
        if (lastHidden == isEnable) {
            return;
        }

        if (isEnable) {
            mGuideImgLayout.setVisibility(View.INVISIBLE);
        }
        lastHidden = isEnable;
    }

    public void showDocGuideAnim(int code, float frameLocation) {
        if (lastPageNo == code) {
            return;
        }

        // Both sets are loaded together on first use, so mBackIntSet is non-null whenever
        // mFrontRightOutSet is. Later flip runs reuse them.
        if (mFrontRightOutSet == null) {
            mFrontRightOutSet = ((AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.zodc_guide_front_anim_out));
            mBackIntSet = ((AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.zodc_guide_back_anim_in));
        }

        mFrameLocation = frameLocation;
        if (code == 0) {
            startDocTransformGuide();
        } else {
            startDocFlipGuide();
        }
        // Recorded after the animation starts, so hiddenAnim's page-0 rule applies to the page now
        // shown.
        lastPageNo = code;
    }

    public ScanDocGuideLayout(Context context) {
        this(context, null);
    }

    public ScanDocGuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanDocGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    private void initLayout() {
        mGuideImgLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_zdoc_guide_flip_images, this, true);
        mGuideImgFront = (ImageView) mGuideImgLayout.findViewById(R.id.guideFront);
        mGuideImgBack = (ImageView) mGuideImgLayout.findViewById(R.id.guideBack);
    }

    /**
     * Worked example: on a 1080 x 2000 px display with mFrameLocation 0.4, the image is 756 px
     * wide and (int)(756 * 0.63084114) = 476 px high. Its topMargin is (int)(800 - 238) = 562,
     * which centers it on 40% of the screen height, and the returned point is (756, 162).
     * leftMargin is centered only when the slide-in flag is off; when it is on, translationX
     * supplies the horizontal offset instead.
     */
    private Point setGuideImgLocation() {
        setVisibility(View.VISIBLE);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        final int imgWidth = (int) (screenWidth * 0.7f);
        int imgHeight = (int) (imgWidth * 0.63084114f);
        FrameLayout.LayoutParams guideImgParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        guideImgParams.topMargin = (int) (screenHeight * mFrameLocation - imgHeight / 2);
        if (!R2.bool.zdoc_scan_guide_anim()) {
            guideImgParams.leftMargin = (screenWidth - imgWidth) / 2;
        }
        mGuideImgLayout.setLayoutParams(guideImgParams);
        mGuideImgLayout.setVisibility(VISIBLE);

        mGuideImgFront.setVisibility(VISIBLE);
        mGuideImgBack.setVisibility(INVISIBLE);
        // x: start of the slide-in, y: centered left offset
        return new Point(imgWidth, (screenWidth - imgWidth) / 2);
    }

    private void startDocFlipGuide() {
        if (!R2.bool.zdoc_scan_flip_anim()) {
            return;
        }

        setGuideImgLocation();

        final float scale = getResources().getDisplayMetrics().density;
        // A large camera distance, scaled by screen density, keeps the rotating images from being
        // distorted or clipped by perspective during the flip.
        float distance = 16000 * scale;

        mGuideImgLayout.setCameraDistance(distance);
        mGuideImgFront.setCameraDistance(distance);
        mGuideImgBack.setCameraDistance(distance);
        mGuideImgFront.setVisibility(VISIBLE);
        mGuideImgBack.setVisibility(VISIBLE);

        mFrontRightOutSet.setTarget(mGuideImgFront);
        mBackIntSet.setTarget(mGuideImgBack);
        mFrontRightOutSet.start();
        mBackIntSet.start();
        // Replays are driven by the end of the front set: 500 ms later, both sets restart until
        // count reaches 3.
        mFrontRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mGuideImgLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Starting from 1, the pair plays three times in all: it replays at count
                        // 1 and at count 2, and then the block is hidden. count is not reset here,
                        // unlike in the slide-in loop.
                        if (count >= 3) {
                            mGuideImgLayout.setVisibility(INVISIBLE);
                            return;
                        }
                        mFrontRightOutSet.start();
                        mBackIntSet.start();
                        count++;
                    }
                }, 500);
            }
        });
    }

    /**
     * Replay counter shared by the flip loop and the slide-in loop.
     */
    int count = 1;
    private void startDocTransformGuide() {
        if (!R2.bool.zdoc_scan_guide_anim()) {
            return;
        }

        Point point = setGuideImgLocation();
        final float startX = point.x;
        final float endX = point.y;

        // Slides the whole image block from imgWidth pixels to the right back to the centered
        // offset over one second, for example from 756 px to 162 px on a 1080 px wide screen.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mGuideImgLayout, "translationX", startX, endX);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                mGuideImgLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The slide plays three times in all, with 800 ms pauses between runs.
                        // Resetting count to 1 lets the next guide run replay three times again.
                        if (count >= 3) {
                            mGuideImgLayout.setVisibility(INVISIBLE);
                            count = 1;
                            return;
                        }
                        animator.start();
                        count++;
                    }
                }, 800);
            }
        });
        animator.start();
    }
}
