/*
 * Handles the access-point list reply during network optimisation. A parsed reply is stored as the
 * activity's scan results, resets optimizeCount to 0 and refreshes the channel list. An
 * unparseable reply reschedules MSG_NEXT_STEP after one second while optimizeCount is at most 5.
 * Otherwise it shows a failure toast and schedules MSG_RETRY after one second.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetApListResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class NetworkOptApListCallback implements ResultCallback {
	final NetworkOptActivity activity;
	NetworkOptApListCallback(NetworkOptActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResult(int statusCode, Object result) {
		LogUtil.d("ender", "getApList data = " + result);
		GetApListResponse response = null;
		try {
			response = JSON.parseObject((String) result,
					GetApListResponse.class);
		} catch (JSONException e) {
		}
		if (response != null) {
			LogUtil.d("ender", "list channel count=" + response.getCount());
			activity.scanResults = response.getAplist();
			activity.optimizeCount = 0;
			activity.updateChannelList(false);
		} else {
			if(activity.optimizeCount<=5){
				// Removing any pending message of the same kind before sending keeps repeated
				// failures from queuing duplicate delayed steps.
				activity.handler.removeMessages(NetworkOptActivity.MSG_NEXT_STEP);
				activity.handler.sendEmptyMessageDelayed(NetworkOptActivity.MSG_NEXT_STEP, 1000L);
				
			}else{
				AppUtils.showToast(activity, false, "优化失败，请重新优化");
				activity.handler.removeMessages(NetworkOptActivity.MSG_RETRY);
				activity.handler.sendEmptyMessageDelayed(NetworkOptActivity.MSG_RETRY, 1000L);
			}
		}
	}
}
