/*
 * Completes a request on ShowAppActivity by hiding loading. On a zero result it also hides the
 * control container and sets the status text to the app_internet_access_not_free string.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class InternetNotFreeCallback implements ResultCallback {

	final ShowAppActivity activity;

	InternetNotFreeCallback(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			activity.hideControlContainer();
			activity.terminalStatusText.setText(activity.getResources().getString(R.string.app_internet_access_not_free));
		}
	}
}
