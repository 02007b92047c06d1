/*
 * Closes the update activity by calling finish on each click of its view.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpdateFinishClickListener implements View.OnClickListener {
	UpdateFinishClickListener(final UpdateActivity self) {
		this.activity = self;
	}

	final UpdateActivity	activity;

	public void onClick(final View v) {
		this.activity.finish();
	}
}
