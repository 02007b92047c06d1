/*
 * Handles the current-channel reply when optimisation begins. A parsed reply ends scanning, and
 * then: error 0 stores the channel and requests the next optimisation step; error 10008 hides the
 * scanner and calls showWifiDisabledDialog; any other code does nothing more. An unparseable reply
 * reschedules MSG_START_SCAN after one second, replacing any pending one.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetChannelResponse;
import com.belralio.app.android.services.ResultCallback;

class NetworkOptChannelCallback implements ResultCallback {
	final NetworkOptActivity activity;
	NetworkOptChannelCallback(NetworkOptActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResult(int statusCode, Object result) {
		LogUtil.d("ender", "getChannel data = " + result);
		GetChannelResponse response = null;
		try {
			response = JSON.parseObject((String) result,
					GetChannelResponse.class);
		} catch (JSONException e) {
		}
		if (response != null) {
			activity.scanning = false;

			if (response.getError() == 0) {
				activity.currentChannel = response.getChannel();
				LogUtil.d("ender", "cur channel=" + activity.currentChannel);
				activity.requestNextOptimize();
			} else if (response.getError() == 10008) {
				activity.hideScanner();
				activity.showWifiDisabledDialog();

			}
		} else {
			activity.handler.removeMessages(NetworkOptActivity.MSG_START_SCAN);
			activity.handler.sendEmptyMessageDelayed(NetworkOptActivity.MSG_START_SCAN, 1000L);
		}
	}
}
