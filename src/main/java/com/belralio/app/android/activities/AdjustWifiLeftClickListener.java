package com.belralio.app.android.activities;

import android.view.View;

/**
 * Left (through) button: moves the adjuster to the through position (minMargin).
 */
class AdjustWifiLeftClickListener implements View.OnClickListener {

	final AdjustWifiActivity activity;

	AdjustWifiLeftClickListener(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slideTo(1, activity.minMargin); // through
	}
}
