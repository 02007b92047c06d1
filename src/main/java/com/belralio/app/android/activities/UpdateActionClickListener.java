/*
 * Calls the update activity's checkAndUpdate on each click of the view it is attached to.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpdateActionClickListener implements View.OnClickListener {
	UpdateActionClickListener(final UpdateActivity self) {
		this.activity = self;
	}

	final UpdateActivity	activity;

	public void onClick(final View v) {
		this.activity.checkAndUpdate();
	}
}
