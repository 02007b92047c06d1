/*
 * Click handler that closes ConfigWifi2Activity by calling finish, with no other state change.
 */
package com.belralio.app.android.activities;

import android.view.View;

class Wifi2BackClickListener implements View.OnClickListener {

	Wifi2BackClickListener(ConfigWifi2Activity configWifi2Activity) {
		activity = configWifi2Activity;
	}

	final ConfigWifi2Activity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
