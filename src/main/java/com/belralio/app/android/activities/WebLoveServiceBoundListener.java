/*
 * When the main service is ready, stores it on the activity, then runs shareToPlatforms with the
 * activity itself and binds the views, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class WebLoveServiceBoundListener implements BaseActivity.ServiceCallback {
	WebLoveServiceBoundListener(final WebLoveTrackActivitty self) {
		this.activity = self;
	}

	final WebLoveTrackActivitty	activity;

	@Override
	public void onServiceReady(final MainService s) {
		this.activity.service = s;
		this.activity.shareToPlatforms(this.activity);
		this.activity.bindViews();
	}
}
