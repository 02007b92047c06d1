package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.StudySiteAdapter;
import com.belralio.app.android.entities.StudySite;

/**
 * Add button of a site on the middle school tab. The site is sent with allowed false, so AddWebsiteCallback
 * only marks it added and redraws the lists; the screen stays open for further picks.
 */
class MiddleSiteSelectListener implements StudySiteAdapter.OnStudySiteAddListener {

	final AddWebsiteActivity activity;

	MiddleSiteSelectListener(AddWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick(StudySite site) {
		activity.submitSite(site, false);
	}
}
