/*
 * Binds MainActivity to MainService. On connect, it unwraps the LocalBinder, stores the service,
 * sets serviceBound, calls notifyServiceConnected and then starts the background task. On
 * disconnect, it only clears serviceBound and leaves the stored service reference in place.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.MainService;

class MainServiceConnection2 implements ServiceConnection {
	final MainActivity activity;
 MainServiceConnection2(MainActivity activity){
this.activity=activity;
}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {


		MainService.LocalBinder binder = (MainService.LocalBinder) service;
		activity.mainService = binder.getService();

		activity.serviceBound = true;

		activity.notifyServiceConnected(activity.mainService);
		LogUtil.d("umeng", "获取值");
		activity.runBackgroundTask();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.serviceBound = false;
	}
}
