/*
 * Closes the Wi-Fi strength screen: any click finishes the AdjustWifiActivity given at
 * construction, whatever view was clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Closes the Wi-Fi strength screen.
 */
class AdjustWifiBackClickListener implements View.OnClickListener {

	final AdjustWifiActivity activity;

	AdjustWifiBackClickListener(AdjustWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
