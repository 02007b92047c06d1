/*
 * Finishes ConfigWireLessActivity when the bound view is clicked, leaving the screen with no
 * further checks.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final ConfigWireLessActivity activity;

	ExitClickListener(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
