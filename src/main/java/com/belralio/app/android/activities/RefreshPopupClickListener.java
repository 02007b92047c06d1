/*
 * Closes ConfigWireLessActivity's moreMenu popup, then calls restartScan on the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RefreshPopupClickListener implements View.OnClickListener {
	final ConfigWireLessActivity activity;

	RefreshPopupClickListener(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.moreMenu.dismiss();
		activity.restartScan();
	}
}
