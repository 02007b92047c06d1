package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Builds the list screen, then loads the study sites once the service is ready.
 */
class AllowedWebsiteServiceCallback implements BaseActivity.ServiceCallback {

	final AllowedWebsiteActivity activity;

	AllowedWebsiteServiceCallback(AllowedWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceReady(MainService service) {
		// Stored first because the calls below use the service.
		activity.service = service;
		activity.initViews();
		// The site catalogue is fetched first; its callback then asks the router for the list.
		activity.loadWebsites();
	}
}
