/*
 * Updates the state label of connectedSsid in ConfigWireLessActivity's routerAdapter from one WAN
 * info reply, and redraws the list every time. Connected == 1 gives the connected label that
 * ApItemClickListener checks. Reasons 21 and 22 give the relay-succeeded-but-no-network label. Any
 * other reason, a parse failure or a transport error gives the cannot-connect label.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanInfoStatusCallback implements ResultCallback {
	final ConfigWireLessActivity activity;

	WanInfoStatusCallback(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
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
					// Needs routerAdapter to be non-null, as ApListCallback sets it.
					this.activity.routerAdapter.setState(this.activity.connectedSsid, "已连接");
					this.activity.routerAdapter.notifyDataSetChanged();
				} else {
					// Reasons 21 and 22 share one label here, while WanConnectPollCallback shows a
					// different text for each.
					if(results.getReason() == 21){
						this.activity.routerAdapter.setState(this.activity.connectedSsid, "中继成功,网络不通");
						this.activity.routerAdapter.notifyDataSetChanged();
					} else if(results.getReason() == 22){
						this.activity.routerAdapter.setState(this.activity.connectedSsid, "中继成功,网络不通");
						this.activity.routerAdapter.notifyDataSetChanged();
					} else{
					this.activity.routerAdapter.setState(this.activity.connectedSsid, "无法连接");
					this.activity.routerAdapter.notifyDataSetChanged();
					}
				}
			} else {
				this.activity.routerAdapter.setState(this.activity.connectedSsid, "无法连接");
				this.activity.routerAdapter.notifyDataSetChanged();
			}
		} else {
			this.activity.routerAdapter.setState(this.activity.connectedSsid, "无法连接");
			this.activity.routerAdapter.notifyDataSetChanged();
		}
	}
}
