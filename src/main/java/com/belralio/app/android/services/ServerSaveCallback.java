/*
 * Saves the fetched app model JSON through AppUtils and then parses it into the application. A
 * failure reports -1 with null data through the service callback when one is set.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;

class ServerSaveCallback implements HttpCallback {
    final MainService2 service;
    private final BelraLioApplication application;

    ServerSaveCallback(MainService2 service, BelraLioApplication application) {
        this.service = service;
        this.application = application;
    }

    @Override
	public void onSuccess(String arg0) {
			AppUtils.saveAppModelJson(application, arg0);
			BelraLioApplication.parseModels(application, arg0);
	}
	@Override
	public void onFailure() {
		if(null != service.callback){
			service.callback.onResult(-1, null);
		}
	}

}
