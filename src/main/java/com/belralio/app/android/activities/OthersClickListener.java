/*
 * Switches the add-website screen to its tab of other sites through selectOthersTab, whatever view
 * was clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Shows the tab of other sites.
 */
class OthersClickListener implements View.OnClickListener {

	final AddWebsiteActivity activity;

	OthersClickListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectOthersTab();
	}
}
