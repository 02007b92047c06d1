/*
 * Starts the router check against the network the phone is already connected to, taking the SSID
 * from WifiManager instead of asking the user.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class CurrentWifiClickListener implements View.OnClickListener {
	final SearchActivity activity;
	CurrentWifiClickListener(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (AppUtils.isWifiActive(activity)) {
			WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			wifiManager.getWifiState();
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			// getSSID wraps names in double quotes, which are stripped here. A missing WifiInfo
			// gives the literal "null", and both that case and an SSID that reads "null" become a
			// placeholder label.
			String ssid = wifiInfo != null ? wifiInfo.getSSID().replace("\"", "") : "null";
			activity.ssid = ssid;
			if(activity.ssid.equals("null")){
				activity.ssid = "SSID未知";
			}
			activity.startConnecting();
		}else{
			AppUtils.showToast(activity, false, "当前没有连上WiFi");
		}
	}
}
