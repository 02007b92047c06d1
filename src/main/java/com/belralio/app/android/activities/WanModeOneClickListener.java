/*
 * Click handler that sets ConfigWanActivity.mode to 1, then highlights the dynamic option and
 * shows its form, in that order.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanModeOneClickListener implements View.OnClickListener {

	final ConfigWanActivity activity;

	WanModeOneClickListener(ConfigWanActivity configWanActivity) {
		activity = configWanActivity;
	}

	@Override
	public void onClick(View view) {
		activity.mode = 1;
		activity.highlightDynamic();
		activity.showDynamicMode();
	}
}
