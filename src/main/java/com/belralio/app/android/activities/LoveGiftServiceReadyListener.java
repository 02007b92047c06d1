/*
 * Runs once the gift screen's MainService is ready. It stores the service on the activity, then
 * sets up sharing, builds the views and claims the prize, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class LoveGiftServiceReadyListener implements BaseActivity.ServiceCallback {

	final LoveGiftActivity activity;

	LoveGiftServiceReadyListener(LoveGiftActivity loveGiftActivity) {
		this.activity = loveGiftActivity;
	}

	@Override
	public void onServiceReady(MainService service) {
		activity.service = service;
		activity.initShare(activity);
		activity.initViews();
		activity.claimPrize();
	}

}
