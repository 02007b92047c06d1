/*
 * Switches the add-website screen to its primary school tab through selectPrimaryTab, whatever
 * view was clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Shows the primary school tab.
 */
class PrimarySchoolClickListener implements View.OnClickListener {

	final AddWebsiteActivity activity;

	PrimarySchoolClickListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectPrimaryTab();
	}
}
