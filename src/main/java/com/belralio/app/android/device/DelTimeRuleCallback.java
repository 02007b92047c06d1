/*
 * Turns the outcome of the delTimeRule request into one ResultCallback call. The body is parsed
 * into an IoosResponse and sent with code 0, while a failed request sends -1 and null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class DelTimeRuleCallback implements HttpCallback {
	final RouterApi owner;
	private final ResultCallback resultHandler;
	DelTimeRuleCallback(RouterApi api, ResultCallback handler){
		owner = api;
		resultHandler = handler;
	}
	@Override
	public void onSuccess(String json) {
		LogUtil.d("devuser", "delTimeRule succeed");
		IoosResponse response = JSON.parseObject(json, IoosResponse.class);	//解析JSON
		if(response!=null){
			LogUtil.d("devuser", "delTimeRule error = "+response.getError());
		}
		// The server's error field is only logged above, so code 0 may come with a null or
		// error-bearing response.
		resultHandler.onResult(0, response);
	}

	@Override
	public void onFailure() {
		LogUtil.d("devuser", "delTimeRule failed");
		resultHandler.onResult(-1, null);
	}

}
