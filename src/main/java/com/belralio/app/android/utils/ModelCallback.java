/*
 * Parses a fetched model list into the application; on failure it parses the JSON saved earlier
 * through AppUtils instead, and no error is reported.
 */
package com.belralio.app.android.utils;

import com.belralio.app.android.application.BelraLioApplication;

class ModelCallback implements HttpCallback {
    private final BelraLioApplication application;

    ModelCallback(BelraLioApplication application) {
        this.application = application;
    }

    @Override
	public void onSuccess(String arg0) {
			BelraLioApplication.parseModels(application, arg0);
	}
	@Override
	public void onFailure() {
		// fall back to the locally stored model list
		String json = AppUtils.getAppModelJson(application);
		BelraLioApplication.parseModels(application, json);
	}

}
