package com.belralio.app.android.activities;

import android.view.View;

/**
 * Closes the hidden-network form.
 */
class HideBackClickListener implements View.OnClickListener {

	final AddHideWireLessActivity activity;

	HideBackClickListener(AddHideWireLessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Leaves without a result, so the relay screen adds nothing.
		activity.finish();
	}
}
