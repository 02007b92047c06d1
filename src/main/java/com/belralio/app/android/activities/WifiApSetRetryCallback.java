/*
 * Second step of the ConfigWifiActivity save, reaching the activity through the parent
 * WifiApSetCallback. Loading is hidden first. Code 0 records the Wi-Fi reminder flag, which is
 * true only for an empty password input, renames the device to the captured SSID and starts the
 * progress display. Code 10002 and unmatched codes clear busy and show a toast. Code 10007
 * re-authenticates through RouterApi and shows a toast.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class WifiApSetRetryCallback implements ResultCallback
{

	final WifiApSetCallback parentCallback;
	private final String ssid;

	WifiApSetRetryCallback(WifiApSetCallback callback, String ssidName)
	{
		parentCallback = callback;
		ssid = ssidName;
	}

	@Override
	public void onResult(int code, Object data)
	{
		AppUtils.hideLoading();
		if (code == 0)
		{
			if (parentCallback.activity.passwordInput.length() == 0)
			{
				AppConfig.getInstance().setNeedRemindWifi(true, parentCallback.activity);
			}
			else
			{
				AppConfig.getInstance().setNeedRemindWifi(false, parentCallback.activity);
			}
			// The device is renamed to the SSID captured when the set succeeded, not the current input.
			parentCallback.activity.service.updateDeviceName(AppConfig.getInstance().getDeviceId(parentCallback.activity), ssid);
			parentCallback.activity.showProgress();
		}
		else if(code == 10002)
		{
			parentCallback.activity.busy = false;
			AppUtils.showToast(parentCallback.activity, false,"输入无线名称(8-31位)");
		}
		else if (code == 10007) {

			RouterApi.getInstance().authenticate(
					this.parentCallback.activity);

			AppUtils.showToast(this.parentCallback.activity, false,
					"设置失败请重新设置");
		}
		else
		{
			// The failure text here uses data, cast to Integer, as its format argument rather than
			// code.
			parentCallback.activity.busy = false;
			AppUtils.showToast(parentCallback.activity, false, String.format(parentCallback.activity.getResources().getString(R.string.config_wifi_failed), (Integer)data));
		}
	}
}
