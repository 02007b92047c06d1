/*
 * Plays the rotate_anti_clockwise_90 animation on the given anchor view when a popup closes,
 * loading the animation fresh from resources on each dismissal.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.belralio.app.company.android.R;

class PopupDismissAnimListener implements PopupWindow.OnDismissListener {
	final ConfigWireLessActivity activity;
	/**
	 * The view the dismissal animation runs on.
	 */
	private final View anchorView;

	PopupDismissAnimListener(
			ConfigWireLessActivity configWireLessActivity, View anchor) {
		activity = configWireLessActivity;
		this.anchorView = anchor;
	}

	@Override
	public void onDismiss() {
		this.anchorView.startAnimation(AnimationUtils.loadAnimation(
				this.activity, R.anim.rotate_anti_clockwise_90));
	}
}
