package com.belralio.app.android.activities;

import android.view.View;

/**
 * Opens the security (key way) picker of the hidden-network form.
 */
class HideKeyWayClickListener implements View.OnClickListener {

	final AddHideWireLessActivity activity;

	HideKeyWayClickListener(AddHideWireLessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showKeyWayDialog();
	}
}
