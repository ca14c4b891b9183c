/*
 * Tracks the lifecycle of a CircleButtonView animation: the view's animationFinished flag is
 * cleared when the animation starts. It is set again at the end only if pendingFinish is set.
 */
package com.valdenix.hcesdk.widget;

import android.animation.Animator;

import my.gov.norlenix.paybills.widget.CircleButtonView;

public class CircleAnimatorListener implements Animator.AnimatorListener {
	public final CircleButtonView view;

	public CircleAnimatorListener(CircleButtonView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		this.view.animationFinished = false;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// With pendingFinish unset, the end of the animation leaves animationFinished false.
		// Cancel and repeat change nothing.
		if (this.view.pendingFinish) {
			this.view.animationFinished = true;
			CircleButtonView.access$502(this.view, false);
			CircleButtonView._access$600(this.view);
		}

	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}
}
