/*
 * Relays the getVapList outcome to a ResultCallback, logging failures under the same tag as
 * GetVapListCallback and sending -1 with null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class GetVapListRetryCallback implements HttpCallback {
	final RouterApi owner;
	private final ResultCallback resultHandler;
	GetVapListRetryCallback(RouterApi api, ResultCallback handler){
		owner = api;
		resultHandler = handler;
	}
	@Override
	public void onSuccess(String json) {
		// Any body, even an empty one, is passed on as success with code 0 and is not parsed.
		resultHandler.onResult(0, json);
	}

	@Override
	public void onFailure() {
		LogUtil.d("devuser", "getVapList failed");
		resultHandler.onResult(-1, null);
	}

}
