/*
 * Starts a fresh scan on the activity reached through ScanActions, then asks the activity to
 * update its network list.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ScanRetryClickListener implements View.OnClickListener {
	final SearchActivity.ScanActions parentListener;
	ScanRetryClickListener(SearchActivity.ScanActions parentListener){
		this.parentListener = parentListener;
	}
	@Override
	public void onClick(View v) {
		parentListener.activity.startScan();
		parentListener.activity.updateList();
	}
}
