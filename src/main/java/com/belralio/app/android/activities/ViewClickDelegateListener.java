/*
 * Forwards a click to ConfigWireLessActivity.showMoreMenu, passing the clicked view along.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ViewClickDelegateListener implements View.OnClickListener {
	final ConfigWireLessActivity activity;

	ViewClickDelegateListener(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.showMoreMenu(v);
	}
}
