/*
 * Receives the version-check result for MainUpgradeClickListener. True opens ConfigWifiActivity
 * and shows a toast saying the firmware lacks hidden-SSID support and needs an upgrade. False
 * opens ConfigWifi2Activity. Neither branch finishes the main screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class MainUpgradeCheckCallback implements BooleanCallback {
	final MainUpgradeClickListener clickListener;

	MainUpgradeCheckCallback(MainUpgradeClickListener clickListener) {
		this.clickListener = clickListener;

	}

	@Override
	public void onComplete(boolean result) {
		if (result) {
			Intent intent = new Intent(clickListener.activity,
					ConfigWifiActivity.class);
			clickListener.activity.startActivity(intent);
			AppUtils.showToast(clickListener.activity, false, "您的固件版本无法使用隐藏SSID功能,如需使用请升级固件");
		} else {
			Intent intent = new Intent(clickListener.activity,
					ConfigWifi2Activity.class);
			clickListener.activity.startActivity(intent);
		}
	}

}
