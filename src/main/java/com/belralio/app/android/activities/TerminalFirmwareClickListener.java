/*
 * Starts a firmware update check for the device shown in ShowTerminalActivity. A version stored
 * earlier by FirmwareResponseCallback is reused when the stored index equals this device id.
 * Otherwise it shows loading and queries the router, and the callback stores the version and index
 * and then calls checkUpdate.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class TerminalFirmwareClickListener implements View.OnClickListener {
	
	final ShowTerminalActivity activity;

	TerminalFirmwareClickListener(ShowTerminalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String temp = AppConfig.getInstance().getPushToken();
		int intdeviceId = AppConfig.getInstance().getDeviceId(activity);
		int currentIndex = AppConfig.getInstance().getCurrentIndex();
		// Example: stored index 3 with device id 3 skips the query; device id 4 starts a new one.
		if (temp != null && intdeviceId == currentIndex) {
			LogUtil.d("temp = " + temp);
			activity.checkUpdate(temp);
		} else {
			AppUtils.showLoading(activity);
			RouterApi.getInstance().getFirmwareStatus(
					intdeviceId, activity.service,
					new FirmwareResponseCallback(
							TerminalFirmwareClickListener.this,
							intdeviceId));
		}
	}
}
