/*
 * Switches the add-website screen to its high school tab through selectHighTab, whatever view was
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Shows the high school tab.
 */
class HighSchoolClickListener implements View.OnClickListener {

	final AddWebsiteActivity activity;

	HighSchoolClickListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectHighTab();
	}
}
