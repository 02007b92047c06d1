/*
 * Opens the activity's time picker aimed at the start-time text view, so the picked time is
 * written there.
 */
package com.belralio.app.android.activities;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {

	final ShowAppActivity activity;

	StartTimeClickListener(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTimePicker(activity.startTimeText);
	}

}
