/*
 * Last step of the chain started by CheckWifiCallback and DeviceIdCallback. A WAN status reply
 * that parses triggers a refresh of the search activity, which is reached through the two parent
 * callbacks.
 */
package com.belralio.app.android.activities;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanStatusResponse;
import com.belralio.app.android.services.ResultCallback;

class WanStatusCallback implements ResultCallback {
	final DeviceIdCallback deviceIdCallback;
	WanStatusCallback(DeviceIdCallback deviceIdCallback){
		this.deviceIdCallback = deviceIdCallback;
	}

	@Override
	public void onResult(int error, Object data) {
		// A request error or an unparseable reply does nothing, so the screen is left as it is.
		if(error == 0){
			WanStatusResponse response = null;
			try {
				response = JSON.parseObject((String) data, WanStatusResponse.class);	
			} catch (JSONException e) {
				Log.e("ender", "getWanStatus json parse error!");
			}  
			if(response != null){
				LogUtil.d("ender", response.toString());
				deviceIdCallback.checkCallback.activity.refresh();
			} 
		} 
	}

}
