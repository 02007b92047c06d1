/*
 * Closes the love track activity by calling finish whenever the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebLoveFinishClickListener implements View.OnClickListener {
	WebLoveFinishClickListener(final WebLoveTrackActivitty self) {
		this.activity = self;
	}

	final WebLoveTrackActivitty	activity;

	public void onClick(final View v) {
		this.activity.finish();
	}
}
