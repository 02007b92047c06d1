/*
 * Click handler that sets ConfigWanActivity.mode to 2, then highlights the PPPoE option and shows
 * the PPPoE form.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanModeTwoClickListener implements View.OnClickListener {

	final ConfigWanActivity activity;

	WanModeTwoClickListener(ConfigWanActivity configWanActivity) {
		activity = configWanActivity;
	}

	@Override
	public void onClick(View view) {
		activity.mode = 2;
		activity.highlightPppoe();
		activity.showPppoeMode();
	}
}
