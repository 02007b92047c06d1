package com.belralio.app.android.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * Reads a firmstatus reply for requestFirmwareInfo. Only a reply whose status is not 0 (an update
 * exists) goes on with code 0, as the parsed GetFirmwareResponse. An up-to-date router (status 0),
 * a failed request or an unreadable reply goes on with -1 and the parsed reply, or null.
 */
class FirmwareInfoCallback implements ResultCallback {
	final RouterApi manager;
	private final ResultCallback callback;

	FirmwareInfoCallback(RouterApi manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResult(int code, Object data) {
		GetFirmwareResponse response = null;
		if (code == 0) {
			try {
				response = JSON.parseObject((String) data, GetFirmwareResponse.class);
			} catch (Exception e) {
				LogUtil.d("ender", "firmware reply not readable");
			}
		}
		if (response != null && response.getStatus() != 0) {
			callback.onResult(0, response);
		} else {
			callback.onResult(-1, response);
		}
	}
}
