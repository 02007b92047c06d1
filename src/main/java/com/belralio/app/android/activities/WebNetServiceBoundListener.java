/*
 * When the main service is ready, stores it on the net track activity, then calls
 * loginSocialPlatforms with the activity and initializes the views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class WebNetServiceBoundListener implements BaseActivity.ServiceCallback {
	WebNetServiceBoundListener(final WebNetTrackActivitty self) {
		this.activity = self;
	}

	final WebNetTrackActivitty	activity;

	@Override
	public void onServiceReady(final MainService s) {
		this.activity.service = s;
		this.activity.loginSocialPlatforms(this.activity);
		this.activity.initViews();
	}
}
