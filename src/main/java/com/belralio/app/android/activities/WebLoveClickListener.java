/*
 * Calls loadTrackPage on the love track activity each time the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebLoveClickListener implements View.OnClickListener {
	WebLoveClickListener(final WebLoveTrackActivitty self) {
		this.activity = self;
	}

	final WebLoveTrackActivitty	activity;

	public void onClick(final View v) {
		this.activity.loadTrackPage();
	}
}
