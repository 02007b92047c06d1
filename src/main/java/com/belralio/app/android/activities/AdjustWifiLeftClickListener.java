package com.belralio.app.android.activities;

import android.view.View;

/**
 * Left (through) button: moves the adjuster to the through position (minMargin). The slide ends by
 * redrawing the mode and saving it to the router, as after a drag.
 */
class AdjustWifiLeftClickListener implements View.OnClickListener {

	final AdjustWifiActivity activity;

	AdjustWifiLeftClickListener(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ignored while a slide is running, like the drag.
		if (activity.animating) {
			return;
		}
		activity.animating = true;
		activity.mode = 1; // through
		activity.targetMargin = activity.minMargin;
		// slideRight grows the right margin and slideLeft shrinks it; either finishes at once when
		// the adjuster is already there.
		if (activity.adjusterParams.rightMargin < activity.targetMargin) {
			activity.slideRight();
		} else {
			activity.slideLeft();
		}
	}
}
