/*
 * Starts a new network scan through the connector reached via the ScanActions holder's activity,
 * without resetting activity state.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ScanRescanClickListener implements View.OnClickListener {
	final SearchActivity.ScanActions parentListener;
	ScanRescanClickListener(SearchActivity.ScanActions parentListener){
		this.parentListener = parentListener;
	}
	@Override
	public void onClick(View v) {
		parentListener.activity.connector.rescan();
	}
}
