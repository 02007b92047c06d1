/*
 * Handles the router's WAN status reply for SearchActivity by parsing the JSON string into a
 * WanStatusResponse and choosing the next step from its wan_link, connected and mode fields. When
 * the link is down, it moves on to getWanInfo with a WanInfoCallback, which reaches the activity
 * through this callback's field. A failed request or an unparseable reply ends in a failure toast.
 */
package com.belralio.app.android.activities;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.WanStatusResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class CheckWanCallback implements ResultCallback {
	final SearchActivity activity;
	CheckWanCallback(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onResult(int error, Object data) {
		LogUtil.d("ender", "checkWan data = "+data);
		if(error == 0){
			WanStatusResponse response = null;
			try {
				response = JSON.parseObject((String) data, WanStatusResponse.class);	
			} catch (JSONException e) {
				Log.e("ender", "getWanStatus json parse error!");
				response = null;
			}  
			if(response != null){
				LogUtil.d("ender", response.toString());
				if(response.getWan_link() == 1){
					if(response.getConnected() == 0){
						int mode = response.getMode();
						// Mode 0 means no mode has been reported yet. Once modeRetries is 16 or
						// more, the code falls back to mode 2. Below that, messages 11 and 1 are
						// queued on the activity's handler for 1 s and 2 s later. Nothing in this
						// method changes modeRetries.
						if(mode ==0){
							if(activity.modeRetries>15){
								activity.handleMode(2);
							}else{
								LogUtil.d("ender", "mode unkonwn");
								activity.handler.sendEmptyMessageDelayed(1, 2000L);
								activity.handler.sendEmptyMessageDelayed(11, 1000L);
							}
						}else{
							activity.handleMode(mode);
						}
					}else{
						LogUtil.d("ender", "mAlreadyLogin="+activity.alreadyLogin);
						activity.goToMain();
					}
				} else {
					RouterApi.getInstance().getWanInfo(0, null, new WanInfoCallback(this));
				}
			} else {
				activity.loadingDialog.dismiss();  
				AppUtils.showToast(activity, false, activity.getString(R.string.failed));
			}
		} else {
			// The dismiss is guarded because the dialog may be absent or already closed when the
			// request itself fails.
			if(activity.loadingDialog!=null&&activity.loadingDialog.isShowing()){
				activity.loadingDialog.dismiss();
			}
			AppUtils.showToast(activity, false, activity.getString(R.string.failed));
		}
	}
}
