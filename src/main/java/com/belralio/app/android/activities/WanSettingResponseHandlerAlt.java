/*
 * Result callback for a WAN setting request on ConfigWanActivity, identical in behaviour to
 * WanSettingResponseHandler. Loading is hidden first, and a code 0 reply is parsed as
 * GetWanResponse. Error 10007 triggers re-authentication through RouterApi and a failure toast.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class WanSettingResponseHandlerAlt implements ResultCallback{

	final ConfigWanActivity activity;

	WanSettingResponseHandlerAlt(ConfigWanActivity configWanActivity) {
		activity = configWanActivity;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.hideLoading();
		// A nonzero code returns after only hiding the loading indicator.
		if (code == 0) {
			GetWanResponse response = null;
			try {
				response = (GetWanResponse) JSON.parseObject(
						(String) data, GetWanResponse.class);
			} catch (JSONException e) {
				// an unparsable reply is ignored
			}
			if (response != null) {
				LogUtil.d("ender", response.toString());
				// Replies with any other error value are logged and otherwise dropped.
				if (response.getError() == 10007) {
					RouterApi.getInstance().authenticate(activity);
					AppUtils.showToast(activity, false, "设置失败,请重新设置");
				}
			}
		}
	}
}
