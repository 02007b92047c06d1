package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the add-website screen for this terminal, with the ids already allowed so they show as
 * added. Its return (request 11) reloads the list in onActivityResult.
 */
class AllowedWebsiteSaveClickListener implements View.OnClickListener {

	final AllowedWebsiteActivity activity;

	AllowedWebsiteSaveClickListener(AllowedWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddWebsiteActivity.class);
		intent.putExtra("terminal_mac", activity.terminalMac);
		intent.putExtra("allowed_site_ids", activity.selectedIds);
		// 11 is AllowedWebsiteActivity.REQUEST_ADD_WEBSITE.
		activity.startActivityForResult(intent, 11);
	}
}
