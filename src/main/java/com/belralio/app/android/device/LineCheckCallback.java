package com.belralio.app.android.device;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

/**
 * Tells the checkLine callback how the connectivity probe went: a page that loads comes with code
 * 0 and the page, a failure with -1 and null.
 */
class LineCheckCallback implements HttpCallback {
	final RouterApi manager;
	private final ResultCallback callback;

	LineCheckCallback(RouterApi manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String response) {
		callback.onResult(0, response);
	}

	@Override
	public void onFailure() {
		callback.onResult(-1, null);
	}
}
