/*
 * Once the service is ready, stores the MainService on ConfigWifiActivity and then fetches the
 * Wi-Fi info, so the service is set before the fetch.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class WifiServiceConnectedListener implements BaseActivity.ServiceCallback
{
	final ConfigWifiActivity activity;

	WifiServiceConnectedListener(ConfigWifiActivity configWifiActivity)
	{
		activity = configWifiActivity;
	}

	@Override
	public void onServiceReady(MainService mainService)
	{
		activity.service = mainService;
		activity.fetchWifiInfo();
	}
}
