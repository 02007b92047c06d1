/*
 * Once MainService is ready, stores it on ConfigWireLessActivity, then builds the views and starts
 * a scan, with initViews running before restartScan.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ServiceBindCallback implements BaseActivity.ServiceCallback {
	final ConfigWireLessActivity activity;

	ServiceBindCallback(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onServiceReady(MainService service) {
		activity.service = service;
		activity.initViews();
		activity.restartScan();
	}
}
