/*
 * Keeps the terminal list visible while a hide animation runs and sets it GONE only when the
 * animation ends, so the list stays on screen while it is animated.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class HideProgressAnimationListener implements Animation.AnimationListener {
	HideProgressAnimationListener(final VisitorModeActivity self) {
		this.activity = self;
	}

	final VisitorModeActivity	activity;

	public void onAnimationStart(final Animation arg0) {
		this.activity.terminalList.setVisibility(View.VISIBLE);
	}

	public void onAnimationEnd(final Animation arg0) {
		this.activity.terminalList.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(final Animation arg0) {
	}
}
