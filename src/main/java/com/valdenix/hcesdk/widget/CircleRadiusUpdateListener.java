/*
 * Update listener that copies each animated value into the CircleButtonView's animatedRadius field
 * and invalidates the view so the next draw uses it.
 */
package com.valdenix.hcesdk.widget;

import android.animation.ValueAnimator;

import my.gov.norlenix.paybills.widget.CircleButtonView;

public class CircleRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final CircleButtonView view;

	public CircleRadiusUpdateListener(CircleButtonView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast throws.
		this.view.animatedRadius = (Float)animation.getAnimatedValue();
		this.view.invalidate();
	}
}
