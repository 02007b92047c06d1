/*
 * Turns the outcome of the disableSelfish request into one ResultCallback call. A reply is parsed
 * into a GetSelfishTerminalResponse and sent with code 0, while a failed request sends -1 with
 * null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetSelfishTerminalResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class DisableSelfishCallback implements HttpCallback {
	final RouterApi owner;
	private final ResultCallback resultHandler;
	DisableSelfishCallback(RouterApi api, ResultCallback handler){
		owner = api;
		resultHandler = handler;
	}
	@Override
	public void onSuccess(String json) {
		LogUtil.d("devuser", "disableSelfish succeed");
		GetSelfishTerminalResponse response = JSON.parseObject(json, GetSelfishTerminalResponse.class);	//解析JSON
		if(response!=null){
			LogUtil.d("devuser", "disableSelfish error = "+response.getError());
		}
		// Code 0 is sent even if response is null or getError reports a problem, so callers must
		// inspect the response before using it.
		resultHandler.onResult(0, response);
	}

	@Override
	public void onFailure() {
		LogUtil.d("devuser", "disableSelfish failed");
		resultHandler.onResult(-1, null);

	}

}
