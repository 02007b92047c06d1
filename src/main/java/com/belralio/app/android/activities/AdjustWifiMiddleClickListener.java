package com.belralio.app.android.activities;

import android.view.View;

/**
 * Middle (balance) button: moves the adjuster to the balance position (centerMargin). The slide ends by
 * redrawing the mode and saving it to the router, as after a drag.
 */
class AdjustWifiMiddleClickListener implements View.OnClickListener {

	final AdjustWifiActivity activity;

	AdjustWifiMiddleClickListener(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ignored while a slide is running, like the drag.
		if (activity.animating) {
			return;
		}
		activity.animating = true;
		activity.mode = 2; // balance
		activity.targetMargin = activity.centerMargin;
		// slideRight grows the right margin and slideLeft shrinks it; either finishes at once when
		// the adjuster is already there.
		if (activity.adjusterParams.rightMargin < activity.targetMargin) {
			activity.slideRight();
		} else {
			activity.slideLeft();
		}
	}
}
