/*
 * Maps a switch onto ConfigWifi2Activity.hidden: checked stores 1, and unchecked stores 2.
 * Wifi2ApLoadCallback shows 1 as hidden.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class Wifi2CipherSwitchListener implements CompoundButton.OnCheckedChangeListener {

	Wifi2CipherSwitchListener(ConfigWifi2Activity configWifi2Activity) {
		activity = configWifi2Activity;
	}

	final ConfigWifi2Activity activity;

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.hidden = 1;
		} else {
			activity.hidden = 2;
		}
	}
}
