/*
 * Receives the app list query result for ShowHistoryAppsActivity. It hides loading, and on a zero
 * result parses the payload as AppResponse and hands it to showAppResponse.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AppsListCallback implements ResultCallback {

	final ShowHistoryAppsActivity activity;

	AppsListCallback(ShowHistoryAppsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			LogUtil.d("ender", "getApps succeed");
			// The payload is cast to String, so a zero result must carry the JSON text.
			String content = (String) data;
			AppResponse response = JSON.parseObject(content, AppResponse.class);
			activity.showAppResponse(response);
			LogUtil.d("wendjia apps " + response.getApps());
		}
	}
}
