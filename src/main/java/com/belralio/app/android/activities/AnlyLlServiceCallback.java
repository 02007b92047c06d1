package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Builds the traffic chart once the service is ready.
 */
class AnlyLlServiceCallback implements BaseActivity.ServiceCallback {

	final AnlyLlActivity activity;

	AnlyLlServiceCallback(AnlyLlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceReady(MainService service) {
		// Stored first because the calls below use the service.
		activity.service = service;
		activity.initViews();
	}
}
