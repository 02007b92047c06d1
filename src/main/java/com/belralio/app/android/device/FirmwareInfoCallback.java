package com.belralio.app.android.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * Reads a firmstatus reply for requestFirmwareInfo. Only a reply whose status is not 0 (an update
 * exists) reaches onSucceed, as the parsed GetFirmwareResponse; status 0 (up to date), a failed
 * request or an unreadable reply goes to onFailure.
 */
class FirmwareInfoCallback implements ResultCallback {
	final RouterApi manager;
	private final ServiceListener listener;

	FirmwareInfoCallback(RouterApi manager, ServiceListener listener) {
		this.manager = manager;
		this.listener = listener;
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
			listener.onSucceed(response);
		} else {
			listener.onFailure(response != null ? response.getStatus() : code);
		}
	}
}
