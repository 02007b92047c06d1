/*
 * Animation listener for hiding the limit-time panel. The panel stays visible while the animation
 * plays, then is set to GONE at the end so it no longer takes layout space.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class PanelHideAnimListener implements Animation.AnimationListener {

	final ShowAppActivity activity;

	PanelHideAnimListener(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.limitTimeContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.limitTimeContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
