package com.belralio.app.android.activities;

import android.view.View;

/**
 * Opens the channel picker of the hidden-network form.
 */
class HideChannelClickListener implements View.OnClickListener {

	final AddHideWireLessActivity activity;

	HideChannelClickListener(AddHideWireLessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showChannelDialog();
	}
}
