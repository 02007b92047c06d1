/*
 * Passes the tapped row's site and its position to AllowedWebsiteActivity.confirmDelete.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Tapping an allowed site asks whether to delete it.
 */
class WebsiteItemClickListener implements AdapterView.OnItemClickListener {

	final AllowedWebsiteActivity activity;

	WebsiteItemClickListener(AllowedWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.sites, so the list must show that same list in the same order.
		activity.confirmDelete(activity.sites.get(position), position);
	}
}
