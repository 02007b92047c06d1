package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * Builds the Wi-Fi strength views, then asks the router for its transmit rate.
 */
class AdjustWifiServiceCallback implements BaseActivity.ServiceCallback {

	final AdjustWifiActivity activity;

	AdjustWifiServiceCallback(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceReady(MainService service) {
		// Stored first because the calls below use the service.
		activity.service = service;
		activity.initViews();
		// The router's current rate picks the mode shown (TxRateQueryCallback).
		activity.loadMode();
	}
}
