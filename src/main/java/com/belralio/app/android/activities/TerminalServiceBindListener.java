/*
 * When MainService is bound, the service is stored on ShowTerminalActivity first, so it is already
 * set when initViews and then loadTerminalInfo run.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class TerminalServiceBindListener implements BaseActivity.ServiceCallback {

	final ShowTerminalActivity activity;

	TerminalServiceBindListener(ShowTerminalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceReady(MainService service) {
		activity.service = service;
		activity.initViews();
		activity.loadTerminalInfo();
	}
}
