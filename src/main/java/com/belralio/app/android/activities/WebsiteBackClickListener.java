/*
 * Finishes the AddWebsiteActivity it was built with when the view it is set on is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Closes the add-website screen.
 */
class WebsiteBackClickListener implements View.OnClickListener {

	final AddWebsiteActivity activity;

	WebsiteBackClickListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
