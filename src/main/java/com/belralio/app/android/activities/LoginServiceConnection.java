/*
 * Binds the login screen to the local MainService. On connect it stores the service, marks it
 * bound, may start an automatic login, and then asks the service to close its socket. On
 * disconnect it only clears the bound flag.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.MainService;

class LoginServiceConnection implements ServiceConnection {

	final LoginActivity activity;

	LoginServiceConnection(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onServiceConnected(ComponentName arg0, IBinder service) {

		// The cast only holds for an in-process binding where the service hands back its
		// LocalBinder.
		MainService.LocalBinder binder = (MainService.LocalBinder) service;
		activity.mainService = binder.getService();
		activity.bound = true;
		// Auto login runs only when needBindDevice is positive and a saved account exists.
		if(activity.needBindDevice > 0 && activity.hasAutoLoginAccount()){
			activity.autoLogin();
		}
		LogUtil.d("login_debug","-----------disconnectServer");
		activity.mainService.closeSocket();
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		activity.bound = false;

	}

}
