/*
 * Fallback that CheckWanCallback uses when the WAN link is down. It parses the router's WAN info
 * and goes to the main screen only when the reply parses, has error 0 and reports connected 1.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanInfoCallback implements ResultCallback {
	final CheckWanCallback wanStatusCallback;
	WanInfoCallback(CheckWanCallback wanStatusCallback){
		this.wanStatusCallback = wanStatusCallback;
	}
	@Override
	public void onResult(int error, Object data) {
		if(error == 0){
			WanInfoResponse response = null;
			try {
				response = JSON.parseObject((String) data, WanInfoResponse.class);	
			} catch (JSONException e) {}  
			if(response != null){
				if(response != null && response.getError()==0){
					if(response.getConnected()==1){
						wanStatusCallback.activity.goToMain();
					}else{
						wanStatusCallback.activity.showNotConnected();
					}
				} else {
				 	wanStatusCallback.activity.showNotConnected();
				}
			} else {
				wanStatusCallback.activity.showNotConnected();
			}
		} else {
			wanStatusCallback.activity.showNotConnected();
		}
	}
}
