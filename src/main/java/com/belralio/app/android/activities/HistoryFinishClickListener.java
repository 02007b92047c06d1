/*
 * Closes ShowHistoryAppsActivity by calling its finish method whenever the bound view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class HistoryFinishClickListener implements View.OnClickListener {

	final ShowHistoryAppsActivity activity;

	HistoryFinishClickListener(ShowHistoryAppsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
