/*
 * Keeps a ConfigWifi2Activity reference and implements the checked-change callback with an empty
 * body, so toggling changes no state here.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class Wifi2CheckListener implements CompoundButton.OnCheckedChangeListener {

	Wifi2CheckListener(ConfigWifi2Activity configWifi2Activity) {
		activity = configWifi2Activity;
	}

	final ConfigWifi2Activity activity;

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	}

}
