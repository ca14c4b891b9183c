/*
 * Update listener that copies each animated value into the CircleButtonView's animatedAlpha field
 * and invalidates the view so the next draw uses it.
 */
package com.valdenix.hcesdk.widget;

import android.animation.ValueAnimator;

import my.gov.norlenix.paybills.widget.CircleButtonView;

public class CircleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final CircleButtonView view;

	public CircleAlphaUpdateListener(CircleButtonView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast throws.
		this.view.animatedAlpha = (Float)animation.getAnimatedValue();
		this.view.invalidate();
	}
}
