/*
 * When MainService is bound, the service is stored on ShowHistoryAppsActivity first, so it is
 * already set when initViews and then loadApps run.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class HistoryServiceBindListener implements BaseActivity.ServiceCallback {

	final ShowHistoryAppsActivity activity;

	HistoryServiceBindListener(ShowHistoryAppsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onServiceReady(MainService service) {
		activity.service = service;
		activity.initViews();
		activity.loadApps();
	}
}
