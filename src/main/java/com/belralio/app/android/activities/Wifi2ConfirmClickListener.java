/*
 * Click handler that only calls showConfirmDialog on ConfigWifi2Activity and sends nothing to the
 * device itself.
 */
package com.belralio.app.android.activities;

import android.view.View;

class Wifi2ConfirmClickListener implements View.OnClickListener {

	Wifi2ConfirmClickListener(ConfigWifi2Activity configWifi2Activity) {
		activity = configWifi2Activity;
	}

	final ConfigWifi2Activity activity;

	@Override
	public void onClick(View view) {
		activity.showConfirmDialog();
	}
}
