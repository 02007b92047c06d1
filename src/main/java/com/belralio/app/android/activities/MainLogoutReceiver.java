/*
 * Logs the user out when its broadcast arrives. It closes the main service's socket, clears the
 * saved account by saving null and opens the login screen. It then sends the local
 * finish_main_activity broadcast.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.entities.Account;
import com.belralio.app.android.utils.AppUtils;

class MainLogoutReceiver extends BroadcastReceiver {
	final MainActivity activity;
	MainLogoutReceiver(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.mainService.closeSocket();
		AppUtils.saveAccount(activity, (Account) null);
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.localBroadcastManager
				.sendBroadcast(new Intent("finish_main_activity"));
	}

}
