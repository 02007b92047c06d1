/*
 * Hides loading after a request and reopens ShowAppActivity's limit-time panel only when the
 * result is zero and the enabled flag given at construction is true.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConditionalShowCallback implements ResultCallback {

	final ShowAppActivity activity;
	private final boolean enabled;

	ConditionalShowCallback(ShowAppActivity activity, boolean enabled) {
		this.activity = activity;
		this.enabled = enabled;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0 && enabled) {
			activity.showLimitTimeContainer();
		}
	}

}
