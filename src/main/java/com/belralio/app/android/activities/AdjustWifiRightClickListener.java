package com.belralio.app.android.activities;

import android.view.View;

/**
 * Right (pregnancy) button: moves the adjuster to the pregnancy position (maxMargin).
 */
class AdjustWifiRightClickListener implements View.OnClickListener {

	final AdjustWifiActivity activity;

	AdjustWifiRightClickListener(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slideTo(3, activity.maxMargin); // pregnancy
	}
}
