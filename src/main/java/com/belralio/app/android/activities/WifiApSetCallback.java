/*
 * First step of saving AP settings from ConfigWifiActivity. The set reply is parsed as
 * GetApResponse, and error 0 sends the SSID to the device through MainService.sendCommandWithData,
 * with a WifiApSetRetryCallback that completes the flow. Every other outcome clears busy, hides
 * the loading indicator and shows a toast. Error 10007 re-authenticates through RouterApi first.
 * Errors other than 0, 10002 and 10007 are formatted into config_wifi_failed.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class WifiApSetCallback implements ResultCallback
{
	final ConfigWifiActivity activity;

	WifiApSetCallback(ConfigWifiActivity configWifiActivity)
	{
		activity = configWifiActivity;
	}

	@Override
	public void onResult(int code, Object data)
	{
		LogUtil.d("ender", "setAP succeed");
		GetApResponse response = (GetApResponse)JSON.parseObject((String)data, GetApResponse.class);
		// A null parse result goes to the generic failed_to_set toast instead of the error
		// branches.
		if (response != null)
		{
			LogUtil.d("ender", "setAP error = " + response.getError());
			// On success, loading and busy stay set. The rename reply's handler hides the loading.
			if (response.getError() == 0)
			{
				// The SSID is read once here and reused later for the local rename.
				String ssid = activity.accountInput.getText().toString();
				activity.service.sendCommandWithData(AppConfig.getInstance().getDeviceId(activity), ssid, new WifiApSetRetryCallback(this, ssid));
			}
			else if(response.getError() == 10002)
			{
				activity.busy = false;
				AppUtils.hideLoading();
				AppUtils.showToast(activity, false,"输入无线名称(8-31位)");
			}
			else if (response.getError() == 10007) {
				activity.busy = false;
				AppUtils.hideLoading();
				RouterApi.getInstance().authenticate(activity);
				AppUtils.showToast(activity, false, "设置失败请重新设置");
			} 
			else
			{
				activity.busy = false;
				AppUtils.hideLoading();
				// Example: error 3 is boxed into the varargs array, and config_wifi_failed is
				// shown with 3 in its placeholder.
				AppUtils.showToast(activity, false, String.format(activity.getResources().getString(R.string.config_wifi_failed), new Object[] { Integer.valueOf(response.getError()) }));
			}
		}
		else
		{
			activity.busy = false;
			AppUtils.hideLoading();
			AppUtils.showToast(activity, false, activity.getResources().getString(R.string.failed_to_set));
		}
	}
}
