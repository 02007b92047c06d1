package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Builds the tabs of the add-website screen once the service is ready.
 */
class WebsiteActivityCallbacks implements BaseActivity.ServiceCallback {

	final AddWebsiteActivity activity;

	WebsiteActivityCallbacks(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceReady(MainService service) {
		// Stored first because the calls below use the service.
		activity.service = service;
		activity.bindViews();
	}
}
