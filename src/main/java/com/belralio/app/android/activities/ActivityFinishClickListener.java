/*
 * Click handler that closes the owning ShowAppActivity by calling its finish method whenever the
 * bound view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
	
	final ShowAppActivity activity;

	ActivityFinishClickListener(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
