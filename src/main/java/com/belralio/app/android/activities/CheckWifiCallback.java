/*
 * Handles the reply to the check that the phone is on the router's Wi-Fi. The parsed
 * CheckDeviceResponse is stored on the activity as checkResponse, and a router error of 0 moves on
 * to fetching the device id through DeviceIdCallback. Every other outcome only shows toasts,
 * chosen by the activity's current SSID and a fixed name prefix. In the parse-failure branch the
 * prefix depends on AppConfig's special-router flag, while the request-error branch always tests a
 * single prefix.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.CheckDeviceResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class CheckWifiCallback implements ResultCallback{
	final SearchActivity activity;
	CheckWifiCallback(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(int error, Object data) {
		LogUtil.d("ender", "checkIfInSameWifi data = "+data);
		if(error == 0){
			// The field is cleared first so that a reply from an earlier check cannot survive a
			// failed parse.
			activity.checkResponse = null;
			try {
				activity.checkResponse = JSON.parseObject((String) data, CheckDeviceResponse.class);	
			} catch (JSONException e) {
				activity.checkResponse = null;
			} 
			
			if(activity.checkResponse != null){
				LogUtil.d("ender", "Wifi config status = "+activity.checkResponse.getConfig_status());
				if(activity.checkResponse.getError() == 0){
					RouterApi.getInstance().getDeviceId(new DeviceIdCallback(this));
				} else {
					// The router's error code fills the placeholder in the router_error string, so
					// error 3 is shown as 3.
					AppUtils.showToast(activity, false, 
							String.format(activity.getString(R.string.router_error), activity.checkResponse.getError()));
				}
			} else {
				// With no SSID known, a generic cannot-connect toast is shown. With an SSID, a
				// toast appears only when the name lacks the expected prefix, so a matching name
				// ends silently.
				if(activity.ssid == null){
					AppUtils.showToast(activity, false, "无法连接");
				} else {
					if(AppConfig.getInstance().isSpecialRouter()){
						if(!activity.ssid.startsWith("CYWiFi")){
							AppUtils.showToast(activity, false, String.format(activity.getString(R.string.fake_router1), activity.ssid));
						}
					} else {
						if(!activity.ssid.startsWith("B-LINK")){
							AppUtils.showToast(activity, false, "此路由不能被绑定");
						}
					}
				}
			}
		} else {
			if(activity.ssid == null){
				AppUtils.showToast(activity, false, "无法连接");
			} else {
				if(!activity.ssid.startsWith("CYWiFi")){
					AppUtils.showToast(activity, false, String.format(activity.getString(R.string.fake_router), activity.ssid));
				}
			}
		}
	}
}
