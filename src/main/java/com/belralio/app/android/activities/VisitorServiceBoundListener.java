/*
 * Stores the ready service on the visitor activity first, then binds the views and loads the
 * restrict state, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class VisitorServiceBoundListener implements BaseActivity.ServiceCallback {
	VisitorServiceBoundListener(final VisitorModeActivity self) {
		this.activity = self;
	}

	final VisitorModeActivity	activity;

	@Override
	public void onServiceReady(final MainService s) {
		this.activity.service = s;
		this.activity.bindViews();
		this.activity.loadRestrictState();
	}
}
