/*
 * Makes the control container visible as soon as a show animation starts, so the animation can be
 * seen. End and repeat do nothing, so it stays visible.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class OverlayShowAnimListener implements Animation.AnimationListener {
	
	final ShowAppActivity activity;

	OverlayShowAnimListener(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.controlContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
