package com.belralio.app.android.device;

import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.utils.HttpCallback;

/**
 * Tells a ServiceListener how the connectivity probe of checkLine went: a page that loads goes to
 * onSucceed with the page, a failure to onFailure with -1.
 */
class LineCheckCallback implements HttpCallback {
	final RouterApi manager;
	private final ServiceListener listener;

	LineCheckCallback(RouterApi manager, ServiceListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		listener.onSucceed(response);
	}

	@Override
	public void onFailure() {
		listener.onFailure(-1);
	}
}
