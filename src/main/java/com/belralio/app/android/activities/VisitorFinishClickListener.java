/*
 * Closes the visitor mode activity by calling finish whenever its view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class VisitorFinishClickListener implements View.OnClickListener {
	VisitorFinishClickListener(final VisitorModeActivity self) {
		this.activity = self;
	}

	final VisitorModeActivity	activity;

	public void onClick(final View v) {
		this.activity.finish();
	}
}
