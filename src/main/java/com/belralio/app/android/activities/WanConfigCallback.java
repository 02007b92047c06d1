/*
 * Handles a WAN info reply for ConfigWireLessActivity. It always hides loading first. On success,
 * a reply that parses into GetWanResponse has its MAC stored as selectedBssid. When fromSetting is
 * set and the mode is 4, the same raw string is parsed again with org.json and passed to
 * addApFromJson; a failing second parse is only printed.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONObject;

class WanConfigCallback implements ResultCallback {
	final ConfigWireLessActivity activity;

	WanConfigCallback(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onResult(int error, Object obj) {
		AppUtils.hideLoading();
		if (0 == error) {
			GetWanResponse wanInfo = null;
			try {
				wanInfo = JSON.parseObject((String) obj,
						GetWanResponse.class);
			} catch (JSONException jx) {
				wanInfo = null;
			}
			if (wanInfo != null) {
				activity.selectedBssid = wanInfo.getMac();
			} else {
				return;
			}
			if (activity.fromSetting && wanInfo.getMode() == 4) {
				try {
					JSONObject json = new JSONObject((String) obj);
					LogUtil.d("config", (String) obj);
					activity.addApFromJson(json);
				} catch (org.json.JSONException je) {
					je.printStackTrace();
				}
			}
		}
	}
}
