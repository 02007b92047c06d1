/*
 * On success the fetched study JSON is first saved through AppUtils and then handed to AppConfig
 * as the study website list. A failure reports -1 with null data through the service callback, if
 * one is set.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;

class SaveAndStoreCallback implements HttpCallback {
    final MainService2 service;
    private final BelraLioApplication application;

    SaveAndStoreCallback(MainService2 service, BelraLioApplication application) {
        this.service = service;
        this.application = application;
    }

    @Override
	public void onSuccess(String arg0) {
			AppUtils.saveStudysJson(application, arg0);
			AppConfig.saveStudyWebSiteList(arg0, service.getBaseContext());
	}
	@Override
	public void onFailure() {
		if(null != service.callback){
			service.callback.onResult(-1, null);
		}
	}

}
