/*
 * Relays the getShieldStatus outcome to a ResultCallback, adding a JSON check so that only
 * parsable bodies count as success.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;

import org.json.JSONObject;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class GetShieldStatusCallback implements HttpCallback {
	final RouterApi owner;
	private final ResultCallback resultHandler;
	GetShieldStatusCallback(RouterApi api, ResultCallback handler){
		owner = api;
		resultHandler = handler;
	}
	@Override
	public void onSuccess(String json) {
		// JSONObject accepts only a JSON object, so an array or plain-text body also yields -1.
		// The parsed object is dropped and the raw string is passed on below.
		try {
			// only pass the response on if it is valid JSON
			new JSONObject(json);
		} 
		catch (Exception e) {
			resultHandler.onResult(-1, null);
			return;
		}
		resultHandler.onResult(0, json);
	}

	@Override
	public void onFailure() {
		LogUtil.d("devuser", "getShieldStatus failed");
		resultHandler.onResult(-1, null);
	}

}
