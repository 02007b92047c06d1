/*
 * Completes a request on ShowAppActivity by hiding loading. On a zero result it also shows the
 * control container and sets the status text to the app_internet_access_free string.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class InternetFreeCallback implements ResultCallback {

	final ShowAppActivity activity;

	InternetFreeCallback(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			activity.showControlContainer();
			activity.terminalStatusText.setText(activity.getResources().getString(R.string.app_internet_access_free));
		}
	}
}
