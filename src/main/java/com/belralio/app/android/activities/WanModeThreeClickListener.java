/*
 * Click handler that sets ConfigWanActivity.mode to 3, then highlights the static option and shows
 * the static form.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanModeThreeClickListener implements View.OnClickListener {

	final ConfigWanActivity activity;

	WanModeThreeClickListener(ConfigWanActivity configWanActivity) {
		activity = configWanActivity;
	}

	@Override
	public void onClick(View view) {
		activity.mode = 3;
		activity.highlightStatic();
		activity.showStaticMode();
	}
}
