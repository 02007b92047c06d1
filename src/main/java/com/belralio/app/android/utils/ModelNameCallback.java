/*
 * Passes a fetched response to BelraLioApplication.parseLimitResponse; a failure does nothing,
 * with no cached fallback and no error report.
 */
package com.belralio.app.android.utils;

import com.belralio.app.android.application.BelraLioApplication;

class ModelNameCallback implements HttpCallback {
    private final BelraLioApplication application;

    ModelNameCallback(BelraLioApplication application) {
        this.application = application;
    }

    @Override
	public void onSuccess(String arg0) {
			BelraLioApplication.parseLimitResponse(application, arg0);
	}
	@Override
	public void onFailure() {
	}

}
