/*
 * Makes the limit-time panel visible as soon as a show animation starts, so the animation can be
 * seen. End and repeat do nothing, so it stays visible.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class PanelShowAnimListener implements Animation.AnimationListener {

	final ShowAppActivity activity;

	PanelShowAnimListener(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.limitTimeContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
