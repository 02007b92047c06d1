/*
 * Handles the server reply that supplies the track key. It hides the loading indicator and parses
 * the string result as WanInfoResponse JSON. When the error field is 0, it stores the mac field as
 * the activity's track key and reloads the track page.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LoveGiftResponseListener implements ResultCallback {
	final LoveGiftActivity activity;
	LoveGiftResponseListener(LoveGiftActivity activity){
		this.activity=activity;
	}
	@Override
	public void onResult(int statusCode, Object result) {
		AppUtils.hideLoading();
		WanInfoResponse response = null;
		try {
			response = JSON.parseObject((String) result,
					WanInfoResponse.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A parse failure leaves response null, so nothing further happens and no error is shown.
		if (response != null) {
			LogUtil.d("ender", response.toString());

			if (response.getError() == 0) {
				activity.trackKey = response.getMac();				LogUtil.d("wendjiamac", activity.trackKey);
				activity.loadTrackPage();
			}
		}
	
	}

}
