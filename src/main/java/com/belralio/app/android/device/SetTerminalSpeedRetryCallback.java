/*
 * Relays the setTerminalSpeed outcome to a ResultCallback, logging failures under the same tag as
 * SetTerminalSpeedCallback and sending -1 with null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class SetTerminalSpeedRetryCallback implements HttpCallback {
	final RouterApi owner;
	private final ResultCallback resultHandler;
	SetTerminalSpeedRetryCallback(RouterApi api, ResultCallback handler){
		owner = api;
		resultHandler = handler;
	}
	@Override
	public void onSuccess(String json) {
		// The body is not checked here, so code 0 only means the request returned a reply.
		resultHandler.onResult(0, json);
	}

	@Override
	public void onFailure() {
		LogUtil.d("devuser", "setTerminalSpeed failed");
		resultHandler.onResult(-1, null);
	}

}
