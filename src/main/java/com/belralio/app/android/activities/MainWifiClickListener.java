/*
 * When the user is logged in, a click runs VersionChecker.checkVersion with a fixed version
 * string, the activity and its main service, and MainWifiCheckCallback then picks the
 * configuration screen. When logged out, the click opens ConfigWifi2Activity directly. Either way,
 * the Wi-Fi tips are hidden.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.VersionChecker;

class MainWifiClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainWifiClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppConfig.getInstance().isLoggedIn()) {
			VersionChecker.checkVersion(
					"1.21.0",
					activity,
					new MainWifiCheckCallback(this),
					activity.mainService);

		} else {
			Intent intent = new Intent(activity, ConfigWifi2Activity.class);
			activity.startActivity(intent);
		}
		activity.hideWifiTips();

	}

}
