/*
 * Animation listener for hiding the control container. The container stays visible while the
 * animation plays, then is set to GONE at the end so it no longer takes layout space.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class OverlayHideAnimListener implements Animation.AnimationListener {

	final ShowAppActivity activity;

	OverlayHideAnimListener(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.controlContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.controlContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
