/*
 * Makes MainActivity refresh its tabs through updateTabs whenever the broadcast it is registered
 * for arrives.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainRefreshReceiver extends BroadcastReceiver {
	final MainActivity activity;
	MainRefreshReceiver(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateTabs();
	}
}
