/*
 * Once the service is ready, stores the MainService on ConfigWifi2Activity and only then fetches
 * the Wi-Fi info, so the service is set before the fetch starts.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class Wifi2ServiceConnectedListener implements BaseActivity.ServiceCallback
{
	final ConfigWifi2Activity activity;

	Wifi2ServiceConnectedListener(ConfigWifi2Activity configWifi2Activity)
	{
		activity = configWifi2Activity;
	}

	@Override
	public void onServiceReady(MainService mainService)
	{
		activity.service = mainService;
		activity.fetchWifiInfo();
	}
}
