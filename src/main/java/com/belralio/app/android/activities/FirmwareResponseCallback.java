/*
 * Handles the firmware status reply started by TerminalFirmwareClickListener. It parses
 * GetFirmwareResponse, stores its local firmware version through setPushToken and records
 * terminalId as the current index. Finally it passes the version to checkUpdate.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class FirmwareResponseCallback implements ResultCallback {

	private final int terminalId;
	final TerminalFirmwareClickListener parent;

	FirmwareResponseCallback(TerminalFirmwareClickListener parent, int terminalId) {
		super();
		this.parent = parent;
		this.terminalId = terminalId;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			String content = (String) data;
			GetFirmwareResponse res = JSON.parseObject(content, GetFirmwareResponse.class);
			AppConfig.getInstance().setPushToken(res.getLocalfirm_version());
			String temp = res.getLocalfirm_version();
			// Recording terminalId lets the click listener reuse the stored version on a later
			// click for the same device instead of querying again.
			AppConfig.getInstance().setCurrentIndex(terminalId);
			parent.activity.checkUpdate(temp);
		} 
	}
}
