/*
 * Switches the add-website screen to its middle school tab through selectMiddleTab, whatever view
 * was clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Shows the middle school tab.
 */
class MiddleSchoolClickListener implements View.OnClickListener {

	final AddWebsiteActivity activity;

	MiddleSchoolClickListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectMiddleTab();
	}
}
