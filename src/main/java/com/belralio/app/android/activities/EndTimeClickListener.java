/*
 * Opens the activity's time picker aimed at the end-time text view, so the picked time is written
 * there.
 */
package com.belralio.app.android.activities;

import android.view.View;

class EndTimeClickListener implements View.OnClickListener {

	final ShowAppActivity activity;

	EndTimeClickListener(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTimePicker(activity.endTimeText);
	}
}
