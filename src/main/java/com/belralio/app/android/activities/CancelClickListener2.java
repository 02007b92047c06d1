/*
 * Closes ConfigWifiActivity when the bound view is clicked, without checking or saving the form.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	final ConfigWifiActivity activity;

	CancelClickListener2(ConfigWifiActivity configWifiActivity) {
		activity = configWifiActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
