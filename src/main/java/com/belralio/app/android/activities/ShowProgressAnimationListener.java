/*
 * Makes the terminal list visible as soon as a show animation starts, so the animated view is on
 * screen. The end and repeat events change nothing.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.Animation;

class ShowProgressAnimationListener implements Animation.AnimationListener {
	ShowProgressAnimationListener(final VisitorModeActivity self) {
		this.activity = self;
	}

	final VisitorModeActivity	activity;

	public void onAnimationStart(final Animation arg0) {
		this.activity.terminalList.setVisibility(View.VISIBLE);
	}

	public void onAnimationEnd(final Animation arg0) {
	}

	public void onAnimationRepeat(final Animation arg0) {
	}
}
