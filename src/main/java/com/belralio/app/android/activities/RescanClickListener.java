/*
 * Resets the activity's state first, then has the connector scan for networks again.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RescanClickListener implements View.OnClickListener {
	final SearchActivity activity;
	RescanClickListener(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.resetState();
		activity.connector.rescan();
	}
}
