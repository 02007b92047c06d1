/*
 * Any click finishes the AllowedWebsiteActivity given at construction; the clicked view itself is
 * not used.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * Closes the allowed-websites list.
 */
class AllowedWebsiteBackClickListener implements View.OnClickListener {

	final AllowedWebsiteActivity activity;

	AllowedWebsiteBackClickListener(AllowedWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
