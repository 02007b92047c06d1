/*
 * Turns the ioos login HTTP reply into a ResultCallback result by parsing the body as
 * IoosResponse. Only a parsed response with error 0 reports code 0, passing on the raw body
 * string. Every other outcome reports -1 with null, whether it is an unparsable body, a non-zero
 * error or a transport failure. Error 10001 also fires a follow-up command through the MainService
 * before failure is reported.
 */
package com.belralio.app.android.device;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class IoosLoginCallback implements HttpCallback {
	
	private final ResultCallback callback;
	final RouterApi parser;
	private final MainService service; 
	
	IoosLoginCallback(RouterApi parser, ResultCallback callback, MainService service) {
		this.parser = parser;
		this.callback = callback;
		this.service = service;
	}

	@Override
	public void onSuccess(String string) {
		IoosResponse response = null;
		try {
			response = JSON.parseObject(string, IoosResponse.class);
		} catch (JSONException e) {
		}
		if (response != null) {
			if (response.getError() == 0) {
				LogUtil.d("ender", "ioos login succeeded");
				callback.onResult(0, string);
			} else {
				Log.e("ender", "ioos login failed, error code = " + response.getError());
				// Before failure is reported, the stored device id is fetched; only a positive id
				// with a non-null service leads to sendCommand, and EmptyServiceCallback discards
				// that command's result.
				if (response.getError() == 10001) {
					int id = AppConfig.getInstance().getDeviceId(service);
					if (id > 0) {
						if (service != null) {
							service.sendCommand(id, new EmptyServiceCallback(this));
						}
					}
				}
				callback.onResult(-1, null);
			}
		} else {
			callback.onResult(-1, null);
		}
	}

	@Override
	public void onFailure() {
		LogUtil.d("ender", "ioos login failed");
		callback.onResult(-1, null);
	}
	
}
