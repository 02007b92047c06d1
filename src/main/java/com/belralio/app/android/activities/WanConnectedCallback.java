/*
 * Turns a single WAN info reply requested by PollWanTimer into a final result.
 * showConnectResult(true) is called only when the reply parses and reports connected == 1. A
 * transport error, a parse failure or any other connected value gives false. The activity is
 * reached through the timer's activity field.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanConnectedCallback implements ResultCallback {
	final PollWanTimer pollTimer;

	WanConnectedCallback(PollWanTimer pollWanTimer) {
		pollTimer = pollWanTimer;
	}

	@Override
	public void onResult(int error, Object obj) {
		if (error == 0) {
			WanInfoResponse results = null;
			try {
				results = JSON.parseObject((String) obj,
						WanInfoResponse.class);
			} catch (JSONException jx) {
				results = null;
			}
			if (results != null) {
				LogUtil.d("ender", results.toString() + "wen onece");
				if (results.getConnected() == 1) {
					pollTimer.activity.showConnectResult(true);
				} else {
					pollTimer.activity.showConnectResult(false);
				}
			} else {
				pollTimer.activity.showConnectResult(false);
			}
		} else {
			pollTimer.activity.showConnectResult(false);
		}
	}
}
