/*
 * Click handler that runs VersionChecker against AppVersion.version and hands the result to
 * FirmwareCheckCallback, which decides whether wireless configuration opens.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppVersion;
import com.belralio.app.android.utils.VersionChecker;

class FirmwareGateClickListener implements View.OnClickListener {
	final SearchActivity activity;
	FirmwareGateClickListener(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		VersionChecker.checkVersion(AppVersion.version, activity, new FirmwareCheckCallback(this), null);
	}
}
