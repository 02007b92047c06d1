/*
 * HTTP callback that discards a successful response body and only reports failure, as code -1 with
 * null data, through the service callback when one is set.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.utils.HttpCallback;

class IgnoreResultCallback implements HttpCallback {
    final MainService2 service;

    IgnoreResultCallback(MainService2 service) {
        this.service = service;
    }

    @Override
	public void onSuccess(String arg0) {
	}
	@Override
	public void onFailure() {
		if(null != service.callback){
			service.callback.onResult(-1, null);
		}
	}

}
