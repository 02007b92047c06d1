/*
 * Bound to one network row: it keeps that row's ScanResult and passes it to the activity's
 * selectScanResult when the row is clicked.
 */
package com.belralio.app.android.activities;

import android.net.wifi.ScanResult;
import android.view.View;

class ScanResultClickListener implements View.OnClickListener {
	private final ScanResult scanResult;
	final SearchActivity.ScanActions parentListener;
	ScanResultClickListener(SearchActivity.ScanActions parentListener, ScanResult scanResult){
		this.parentListener = parentListener;
		this.scanResult = scanResult;
	}
	@Override
	public void onClick(View v) {
		parentListener.activity.selectScanResult(scanResult);
	}
	
}
