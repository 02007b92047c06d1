/*
 * Returns false for every long click, so the event is not consumed and normal handling goes on.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebLoveLongClickListener implements View.OnLongClickListener {
	WebLoveLongClickListener(final WebLoveTrackActivitty self) {
		this.activity = self;
	}

	final WebLoveTrackActivitty	activity;

	public boolean onLongClick(final View v) {
		return false;
	}
}
