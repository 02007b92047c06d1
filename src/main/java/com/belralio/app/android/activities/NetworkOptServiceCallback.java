/*
 * Called when MainService is ready for NetworkOptActivity. It stores the service first, then
 * initialises the views and starts the scan, so both run with the service already set.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.MainService;

class NetworkOptServiceCallback implements BaseActivity.ServiceCallback {
	final NetworkOptActivity activity;
	
	NetworkOptServiceCallback(NetworkOptActivity activity){
		this.activity=activity;
	}
	@Override
	public void onServiceReady(MainService service) {
		LogUtil.d("ender","--------------------------onConnected--------------");
		activity.service=service;
		activity.initViews();
		activity.startScan();
	}

}
