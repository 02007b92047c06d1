package com.belralio.app.android.activities;

import android.view.View;

/**
 * Middle (balance) button: moves the adjuster to the balance position (centerMargin).
 */
class AdjustWifiMiddleClickListener implements View.OnClickListener {

	final AdjustWifiActivity activity;

	AdjustWifiMiddleClickListener(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slideTo(2, activity.centerMargin); // balance
	}
}
