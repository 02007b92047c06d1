/*
 * Works like WanConfigCallback without its log line: it hides loading, stores the parsed MAC as
 * selectedBssid, and when fromSetting is set and the mode is 4, reparses the raw string with
 * org.json for addApFromJson. An unparsable reply or a nonzero error leaves selectedBssid
 * unchanged.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import org.json.JSONObject;

class WanModeCallback implements ResultCallback {
	final ConfigWireLessActivity activity;

	WanModeCallback(ConfigWireLessActivity configWireLessActivity) {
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
					activity.addApFromJson(json);
				} catch (org.json.JSONException je) {
					je.printStackTrace();
				}
			}
		}
	}
}
