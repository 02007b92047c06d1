/*
 * Relays the outcome of the setTerminalMode request to a ResultCallback, sending -1 and null when
 * the request fails.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class SetTerminalModeCallback implements HttpCallback {
	final RouterApi owner;
	private final ResultCallback resultHandler;
	SetTerminalModeCallback(RouterApi api, ResultCallback handler){
		owner = api;
		resultHandler = handler;
	}
	@Override
	public void onSuccess(String json) {
		// The unparsed reply string goes on with code 0, and the caller parses it.
		resultHandler.onResult(0, json);
	}

	@Override
	public void onFailure() {
		LogUtil.d("devuser", "setTerminalMode failed");
		resultHandler.onResult(-1, null);
	}

}
