package com.belralio.app.android.activities;

import android.view.View;

/**
 * Opens the dialog for a site typed in by hand.
 */
class WebsiteAddClickListener implements View.OnClickListener {

	final AddWebsiteActivity activity;

	WebsiteAddClickListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAddSiteDialog();
	}
}
