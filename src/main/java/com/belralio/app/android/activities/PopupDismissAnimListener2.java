/*
 * Plays the rotate_anti_clockwise_90 animation on the anchor view whenever the popup is dismissed.
 * The animation is loaded again from the activity on each dismissal.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.belralio.app.company.android.R;

class PopupDismissAnimListener2 implements PopupWindow.OnDismissListener {
	private final View	anchor;

	PopupDismissAnimListener2(final WebNetTrackActivitty self,
			final View anchor) {
		this.activity = self;
		this.anchor = anchor;
	}

	final WebNetTrackActivitty	activity;

	@Override
	public void onDismiss() {
		this.anchor
				.startAnimation(AnimationUtils.loadAnimation(this.activity,
						R.anim.rotate_anti_clockwise_90));
	}

}
