/*
 * Relays the outcome of the getWanInfo request to a ResultCallback, logging both success and
 * failure, and sending -1 with null when the request fails.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class GetWanInfoCallback implements HttpCallback {
	final RouterApi owner;
	private final ResultCallback resultHandler;
	GetWanInfoCallback(RouterApi api, ResultCallback handler){
		owner = api;
		resultHandler = handler;
	}
	@Override
	public void onSuccess(String json) {
		LogUtil.d("devuser", "getWanInfo succeed");
		// The raw reply goes on with code 0 and is not parsed, so the success log above does not
		// mean the server reported no error.
		resultHandler.onResult(0, json);
	}

	@Override
	public void onFailure() {
		LogUtil.d("devuser", "getWanInfo failed");
		resultHandler.onResult(-1, null);
	}

}
