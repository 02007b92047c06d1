/*
 * Opens the activity's share dialog for its current shareUrl on each click; no page is loaded.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebLoveReloadClickListener implements View.OnClickListener {
	WebLoveReloadClickListener(final WebLoveTrackActivitty self) {
		this.activity = self;
	}

	final WebLoveTrackActivitty	activity;

	public void onClick(final View v) {
		this.activity.showShareDialog(this.activity.shareUrl);
	}
}
