/*
 * Result handler that dismisses the loading indicator and, on a zero result, collapses
 * ShowAppActivity's limit-time panel; other results leave the screen unchanged.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AppStatusCallback implements ResultCallback {

	final ShowAppActivity activity;

	AppStatusCallback(ShowAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			activity.hideLimitTimeContainer();
		}
	}
}
