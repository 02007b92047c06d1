/*
 * Handles an HTTP reply carrying one app's details for ShowHistoryAppsActivity. The reply is
 * parsed into AppInfo, and the raw text is cached under the request timestamp. Then the matching
 * entries in the activity's app list get the server icon URL and name, and the adapter is
 * refreshed. Failures do nothing.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.utils.HttpCallback;

class AppInfoResponseCallback implements HttpCallback {

	private final long timestamp;
	final ShowHistoryAppsActivity activity;
	

	AppInfoResponseCallback(ShowHistoryAppsActivity activity, long timestamp) {
		super();
		this.activity = activity;
		this.timestamp = timestamp;
	}

	@Override
	public void onSuccess(String response) {
		LogUtil.d("ender", "getAppInf ------------- response = " + response);
		AppInfo info = null;
		// A JSON parse error leaves info null, so nothing is cached or changed.
		try {
			info = JSON.parseObject(response,AppInfo.class);
		} catch (JSONException e) {
		}
		if(info !=null){
			String iconPrefix = AppConfig.getInstance().getAppImgUrl(activity);
			AppConfig.getInstance().saveAppInfo(timestamp, activity, response);
			if(activity.appAdapter != null) {
				for(App app:activity.apps){
					// The loop has no break, so every app with this id is updated; the icon
					// becomes the image URL prefix followed by the returned image path.
					if(app.getId() == info.getId())
					{
						app.setIcon(iconPrefix+info.getImg());
						app.setName(info.getName());
					}
				}
				activity.appAdapter.setApps(activity.apps);
				activity.appAdapter.notifyDataSetChanged();
			}
		}
		
		
	}

	@Override
	public void onFailure() {
	}
}
