package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Builds the hidden-network form once the service is ready.
 */
class ActivityCallbacks implements BaseActivity.ServiceCallback {

	final AddHideWireLessActivity activity;

	ActivityCallbacks(AddHideWireLessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceReady(MainService service) {
		// Stored first because the calls below use the service.
		activity.service = service;
		activity.bindViews();
	}
}
